/*
 * Builds the list, its paged progress view and the pull-to-refresh in onViewCreated, then binds
 * PublishedReviewsViewModel's requestState to the progress and its infinityState to the list while
 * the view is started. The view model also serves as the adapter's paging callbacks, and start
 * runs on each onStart. The view references sit in nullable fields that onDestroyView clears, so
 * late callbacks touch no destroyed view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

/**
 * The published tab of the profile's reviews: the user's reviews page by page from
 * PublishedReviewsViewModel, with pull-to-refresh from the first page (ReviewsRefreshListener).
 */
class ReviewsPublishedFragment : HiltReviewsDetailBase(), ViewMarker {
    override val viewModel: PublishedReviewsViewModel by viewModels()

    override val layoutRes = R.layout.cabinet_new_reviews_published_fragment
    override val screenName = Analytics.ScreenName.CabinetReviewsPending
    override val defaultBackgroundColor = R.color.surface_secondary

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views between
     * the two; the safe calls below do nothing while they are null.
     */
    private var adapter: RecyclerAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var pagedProgress: RecyclerPagedProgress? = null

    override fun onDestroyView() {
        adapter = null
        swipeRefresh = null
        pagedProgress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not only the first.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressErrorView: BigProgressErrorView = view.findViewById(R.id.cabinet_new_reviews_published_progress)
        val recyclerView: RecyclerView = view.findViewById(R.id.cabinet_new_reviews_published_recycler)
        swipeRefresh = view.findViewById(R.id.cabinet_new_reviews_published_swipe_to_refresh)

        adapter = RecyclerAdapter().apply {
            // The view model receives the adapter's requests for the next page.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
        pagedProgress = RecyclerPagedProgress(progressError = progressErrorView, recyclerView = recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The listener gets the fragment itself, not the view model.
        swipeRefresh?.setOnRefreshListener(ReviewsRefreshListener(this))

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestState.collect { pagedProgress?.bindState(it) }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.infinityState.collect {
                        // Null states are skipped; the refresh spinner stops only when a list
                        // state arrives, so a request state alone leaves it spinning.
                        if (it != null) {
                            adapter?.bindState(it)
                            swipeRefresh?.isRefreshing = false
                        }
                    }
                }
            }
        }
    }
}
