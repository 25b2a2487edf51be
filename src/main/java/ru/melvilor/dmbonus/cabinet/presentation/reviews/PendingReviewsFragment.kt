/*
 * Shows pending reviews in a paged list with swipe-to-refresh. After the view is created, it wires
 * an adapter whose paging callbacks go to the view model, and a RecyclerPagedProgress that
 * switches between the progress/error view and the list. Two coroutines tied to the view lifecycle
 * collect the view model's request state and paging state into those views. The paging collector
 * also ends the refresh spinner. View references live only between onViewCreated and
 * onDestroyView.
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class PendingReviewsFragment : HiltReviewsFragmentBase(), ViewMarker {
    override val viewModel: PendingReviewsViewModel by viewModels()

    override val layoutRes = R.layout.cabinet_new_reviews_pending_fragment
    override val screenName = Analytics.ScreenName.CabinetReviewsPending
    override val defaultBackgroundColor = R.color.surface_secondary

    override var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var pagedProgress: RecyclerPagedProgress? = null

    /**
     * Dropping every view reference keeps the fragment from holding the destroyed view hierarchy
     * while it sits on the back stack.
     */
    override fun onDestroyView() {
        adapter = null
        recyclerView = null
        progressErrorView = null
        swipeRefresh = null
        pagedProgress = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, including returns from the back stack, so the view model is
        // asked to start each time the screen becomes visible.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressErrorView = view.findViewById(R.id.cabinet_new_reviews_pending_progress)
        recyclerView = view.findViewById(R.id.cabinet_new_reviews_pending_recycler)
        swipeRefresh = view.findViewById<SwipeRefreshLayout?>(R.id.cabinet_new_reviews_pending_swipe_to_refresh)

        adapter = RecyclerAdapter().apply {
            // The view model acts as the infinite-scroll callback, so scrolling to the end
            // requests the next page from it. The bottom loader is shown while that page loads.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }

        // This helper is fed requestState below and toggles between the progress/error view and
        // the recycler.
        pagedProgress = RecyclerPagedProgress(
            progressError = progressErrorView,
            recyclerView = recyclerView
        )

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        swipeRefresh!!.setOnRefreshListener(ReloadPendingReviewsAction(viewModel))

        with (viewLifecycleOwner) {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on return, so no state is bound to a stopped view.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestState.collect {
                        pagedProgress?.bindState(it)
                    }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.infinityState.collect {
                        // A null paging state is skipped, so the adapter keeps its items and the
                        // spinner keeps running until a real state arrives.
                        if (it != null) {
                            adapter?.bindState(it)
                            // A pull-to-refresh ends only when a new paging state is delivered.
                            swipeRefresh!!.isRefreshing = false
                        }
                    }
                }
            }
        }
    }
}
