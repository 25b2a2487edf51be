/*
 * Shows the chapters of a service product. onViewCreated starts ChapterViewModel with the
 * arguments and saved state, and builds a linear list whose adapter is given the view model. It
 * attaches a banner visibility tracker, then collects the toolbar, request and paged list states
 * while the view is at least STARTED.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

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
 * The journal's chapters of one service product (key_product_id): the product's title, its promo banner and the
 * chapters, paged by the view model as the list reaches its end.
 */
class ServicesJournalChapterFragment : ChapterBaseFragment() {

    override val layoutRes = R.layout.fragment_services_journal_chapter
    override val screenName = Analytics.ScreenName.ServicesJournalChapterFragment
    override val defaultBackgroundColor = R.color.primary_light4

    public override val viewModel by viewModels<ChapterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the views are looked up; requireArguments throws when no arguments were
        // set.
        viewModel.start(requireArguments(), savedInstanceState)
        val toolbar = view.findViewById<ServicesToolbarView>(R.id.services_journal_chapter_toolbar)
        val list = view.findViewById<RecyclerView>(R.id.services_journal_chapter_list_view)
        val progress = view.findViewById<BigProgressErrorView>(R.id.services_journal_chapter_progress)

        val adapter = RecyclerAdapter(viewModel)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Banner impressions go to the promo analytics once per banner (the view model's seen keys).
        list.addOnScrollListener(
            VisibilityTracker(
                recyclerView = list,
                externalViewsSet = viewModel.seen,
                onViewTracked = AdsVisibilityAnalyticsHandler(this),
                lifecycle = viewLifecycleOwner.lifecycle
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child coroutine, so one flow's suspension does
                // not hold up the others.
                launch { viewModel.toolbarStateStateFlow.collect { toolbar.bindState(it) } }
                launch { viewModel.requestStateFlow.collect { progress.bindState(it) } }
                // A null state leaves the adapter's current items as they are.
                launch { viewModel.infinityStateFlow.collect { state -> state?.let { adapter.bindState(it) } } }
            }
        }
    }
}
