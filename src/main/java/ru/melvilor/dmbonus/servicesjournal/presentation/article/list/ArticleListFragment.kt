/*
 * Lists one chapter's articles. onViewCreated starts ArticleListViewModel with the arguments and
 * saved state, and gives the view model to the adapter. It adds a divider decoration and a
 * visibility tracker that reports banners through AdsVisibilityHandler. It then collects the
 * toolbar, progress and list states while the view is at least STARTED. The tracker is handed this
 * fragment's seen set.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.zoo.R

/**
 * The articles of one journal chapter (KEY_JOURNAL_CHAPTER_ID) under the chapter's title and the page's banner; an
 * article's row opens the article.
 */
class ArticleListFragment : ListHiltFragmentBase() {

    override val layoutRes = R.layout.fragment_services_journal_article_list
    override val screenName = Analytics.ScreenName.ServicesJournalArticleListFragment
    override val defaultBackgroundColor = R.color.primary_light4

    public override val viewModel by viewModels<ArticleListViewModel>()

    /** Banner impressions already reported. */
    private val seen = mutableSetOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start(requireArguments(), savedInstanceState)
        val toolbar = view.findViewById<ServicesToolbarView>(R.id.services_journal_article_list_toolbar)
        val list = view.findViewById<RecyclerView>(R.id.services_journal_article_list_view)
        val progress = view.findViewById<BigProgressErrorView>(R.id.services_journal_article_list_progress)

        // The adapter is built with the view model, and no other listener is set on the list here.
        val adapter = RecyclerAdapter(viewModel)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.addItemDecoration(ArticleDividerDecoration(list.context))
        list.addOnScrollListener(
            VisibilityTracker(
                recyclerView = list,
                externalViewsSet = seen,
                onViewTracked = AdsVisibilityHandler(this),
                lifecycle = viewLifecycleOwner.lifecycle
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.toolbarFlow.collect { toolbar.bindState(it) } }
                launch { viewModel.progressFlow.collect { progress.bindState(it) } }
                // Null states are skipped, so the adapter keeps its previous items until the first
                // non-null state.
                launch { viewModel.infinityStateFlow.collect { state -> state?.let { adapter.bindState(it) } } }
            }
        }
    }
}
