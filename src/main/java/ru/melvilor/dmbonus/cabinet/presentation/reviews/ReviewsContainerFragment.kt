/*
 * Starts ReviewsTabsViewModel with the screen arguments, attaches the tab list to the pager, then
 * mirrors three of the view model's flows into the views while the view is at least started: the
 * toolbar, the tabs and the selected page.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * The profile's reviews screen: a toolbar and two tabs, pending and published, over a pager of
 * PendingReviewsFragment and ReviewsPublishedFragment, drawn from ReviewsTabsViewModel.
 */
class ReviewsContainerFragment : HiltReviewsListBase() {

    /**
     * Owned by this fragment, so it outlives configuration changes of the screen.
     */
    override val viewModel: ReviewsTabsViewModel by viewModels()

    override val layoutRes = R.layout.fragment_reviews_container
    override val screenName = Analytics.ScreenName.CabinetReviewsPending
    override val defaultBackgroundColor = R.color.surface_secondary

    private val binding = viewBindingLazy(ReviewsContainerBinder())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments an empty Bundle is passed, so start gets a non-null bundle; the saved
        // state is passed on as is, null on first creation.
        viewModel.start(arguments ?: Bundle(), savedInstanceState)
        val views = binding.value
        // Pages use the child fragment manager and the view's lifecycle, so they belong to this
        // fragment's view and go with it.
        views.pager.adapter = ReviewsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        views.tabList.attachToViewPager2(views.pager)

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Each collection stops below STARTED and starts again when the view is started
                // again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.toolbarState.filterNotNull().collect { views.toolbar.bindState(it) }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.tabs.filterNotNull().collect { views.tabList.bindState(it) }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null values are skipped, so nothing is bound before the view model publishes
                    // one; each tab index it sends moves the pager.
                    viewModel.selectedTab.filterNotNull().collect { views.pager.currentItem = it }
                }
            }
        }
    }
}
