/*
 * Shows an article through four lists: a vertical header, a horizontal pinned row, horizontal
 * navigation tags and vertical content, each fed by its own ArticleViewModel flow. onViewCreated
 * starts the view model, binds the views, builds one adapter per list and then collects every flow
 * only while the view is at least STARTED. The toolbar and progress view take their states
 * directly. Two collectors react to the selected section and the selected index, and the app bar's
 * offset listener reads this fragment's refreshing flag.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.servicesjournal.databinding.ServicesJournalBinding
import ru.melvilor.dmbonus.zoo.R

/**
 * A journal article (KEY_JOURNAL_ARTICLE_ID): its header, pinned header (filters), navigation tags and content
 * blocks, as ArticleViewModel builds them.
 */
class ServicesJournalArticleFragment : ArticleHiltFragmentBase() {

    override val layoutRes = R.layout.fragment_services_journal_article
    override val screenName = Analytics.ScreenName.ServicesJournalArticleFragment
    override val defaultBackgroundColor = R.color.primary_light4

    public override val viewModel by viewModels<ArticleViewModel>()

    /**
     * Assigned in onViewCreated, and replaced each time the view is recreated; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ServicesJournalBinding

    /** Read by ServicesJournalOffsetListener: while set, the app bar stays plain white. */
    @JvmField
    var refreshing: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any flow is collected; requireArguments throws IllegalStateException when
        // the fragment was created without arguments.
        viewModel.start(requireArguments(), savedInstanceState)
        binding = ServicesJournalBinding(
            view.findViewById(R.id.services_journal_root), view.findViewById(R.id.services_journal_app_bar),
            view.findViewById(R.id.services_journal_container), view.findViewById(R.id.services_journal_header),
            view.findViewById(R.id.services_journal_pinned), view.findViewById(R.id.services_journal_navigation),
            view.findViewById(R.id.services_journal_progress), view.findViewById(R.id.services_journal_content),
            view.findViewById(R.id.services_journal_toolbar)
        )
        // Each list gets its own adapter, and the returned adapters are the targets of the
        // matching collectors below.
        val header = list(binding.recyclerServices, RecyclerView.VERTICAL)
        val pinned = list(binding.recyclerPrices, RecyclerView.HORIZONTAL)
        val navigation = list(binding.recyclerTags, RecyclerView.HORIZONTAL)
        val content = list(binding.recyclerList, RecyclerView.VERTICAL)
        binding.appBar.addOnOffsetChangedListener(ServicesJournalOffsetListener(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, and it is tied to the view lifecycle rather than the fragment's.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.toolbarStateFlow.collect { binding.toolbar.bindState(it) } }
                launch { viewModel.requestStateFlow.collect { binding.progressError.bindState(it) } }
                // filterIsInstance passes only RecyclerItem entries to the adapter and drops any
                // other item.
                launch { viewModel.headerItemsFlow.collect { header.bindState(it.filterIsInstance<RecyclerItem>()) } }
                launch { viewModel.headerPinItemsFlow.collect { pinned.bindState(it.filterIsInstance<RecyclerItem>()) } }
                launch { viewModel.navigationItemsFlow.collect { navigation.bindState(it) } }
                launch {
                    viewModel.contentItemsFlow.collect {
                        // The background is set from the current palette each time content
                        // arrives, so it changes together with the content.
                        binding.rootView.setBackgroundColor(viewModel.colorPalette.background)
                        content.bindState(it.filterIsInstance<RecyclerItem>())
                    }
                }
                launch { viewModel.selectedSectionIdFlow.collect(ScrollToPositionCollector(this@ServicesJournalArticleFragment)) }
                launch { viewModel.selectedIndexStateFlow.collect(EmptyStateScrollCollector(this@ServicesJournalArticleFragment)) }
            }
        }
    }

    /**
     * Sets a non-reversed LinearLayoutManager in the given orientation and a new adapter on the
     * view, and returns that adapter.
     */
    private fun list(view: RecyclerView, orientation: Int) = RecyclerAdapter().also {
        view.layoutManager = LinearLayoutManager(view.context, orientation, false)
        view.adapter = it
    }
}
