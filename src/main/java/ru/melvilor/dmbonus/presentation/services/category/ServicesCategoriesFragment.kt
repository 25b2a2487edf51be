/*
 * Shows service categories in a two-column grid and keeps three views in step with three view
 * model flows: the list, the pull-to-refresh spinner and the full-screen status view. The
 * arguments reach the view model once, in onCreate. Views are built in onViewCreated before the
 * flows are collected, and every view reference is dropped in onDestroyView. The grid uses
 * ServicesCategorySpanSizeLookup for full-width rows and ServiceItemDecoration for spacing, and
 * both read the same RecyclerAdapter.
 */
package ru.melvilor.dmbonus.presentation.services.category

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.RecyclerAdapter

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class ServicesCategoriesFragment :
    PresenterFragment<ServicesCategoriesViewModel>() {

    /**
     * viewModels() scopes this to the fragment, so it survives view recreation and keeps its state
     * after onDestroyView.
     */
    override val viewModel: ServicesCategoriesViewModel by viewModels()

    /**
     * These references are set in initViews and cleared in onDestroyView. The fragment can outlive
     * its view, and clearing them stops it holding on to a destroyed view hierarchy.
     */
    private var rootLayout: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    private var statusView: BigProgressErrorView? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.ServicesCategoriesFragment
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun getLayoutId(): Int = R.layout.fragment_services_categories

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, start is never called.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        subscribeToViewModel()
    }

    override fun onResume() {
        super.onResume()
        // While firstStart is set, nothing is reloaded. Later resumes refresh the data through
        // silentUpdate.
        if (firstStart) return
        viewModel.silentUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerPagedProgress = null
        swipeRefreshLayout = null
        recyclerView = null
        recyclerAdapter = null
        statusView = null
        rootLayout = null
    }

    private fun initViews(view: View) {
        rootLayout = view.findViewById(R.id.services_categories_root_layout)
        recyclerView = view.findViewById<RecyclerView>(R.id.services_categories_recycler_view).also {
            recyclerAdapter = RecyclerAdapter().also { recyclerAdapter ->
                it.adapter = recyclerAdapter
            }
            // The grid has two columns. The lookup must get the same adapter the RecyclerView
            // shows, because it asks that adapter for the item at each position.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.spanSizeLookup = ServicesCategorySpanSizeLookup(layoutManager.spanCount, recyclerAdapter!!)
            it.layoutManager = layoutManager
            it.addItemDecoration(ServiceItemDecoration())
            // RecyclerPagedProgress and statusView are handed the same BigProgressErrorView.
            recyclerPagedProgress = RecyclerPagedProgress(
                recyclerView = it,
                progressError = view.findViewById<BigProgressErrorView>(R.id.service_categories_progress_view)
            )
        }
        swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.services_categories_swipe_refresh_layout)
                .also { swipeRefreshLayout ->
                    swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
                }
        statusView = view.findViewById<BigProgressErrorView>(R.id.service_categories_progress_view).also {
            // Starts idle and stays that way until overallStatusStateFlow emits.
            it.bindState(RequestState.Idle)
        }
    }

    /**
     * This must run after initViews, because each collector dereferences its view with !!.
     * flowWithLifecycle collects only while the view lifecycle is at least STARTED, and launchIn
     * ties each job to the view lifecycle scope. So collection stops before the view references
     * are nulled.
     */
    private fun subscribeToViewModel() {
        viewModel.listStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                recyclerAdapter!!.bindState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.refreshingStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { refreshing ->
                swipeRefreshLayout!!.isRefreshing = refreshing
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.overallStatusStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                statusView!!.bindState(state)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
