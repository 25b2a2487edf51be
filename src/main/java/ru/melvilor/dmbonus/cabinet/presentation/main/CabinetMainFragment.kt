/*
 * Hosts the cabinet main screen: a grid RecyclerView with swipe-to-refresh and a progress/error
 * view, all driven by LiveData from CabinetMainViewModel. onViewCreated finds the views, builds
 * the grid and visibility tracker, subscribes to item, page-state and scroll-position streams, and
 * only then calls viewModel.start(). onStart attaches the view model's delegate observers and
 * onStop detaches the same ones, so they run only while the fragment is started. onDestroyView
 * drops every view reference so none outlives the view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R

class CabinetMainFragment : HiltCabinetMainFragmentBase() {

    override val layoutRes: Int
        get() = R.layout.fragment_cabinet_main

    override val viewModel: CabinetMainViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetMain

    override val defaultBackgroundColor: Int
        get() = R.color.surface_secondary


    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var progressErrorView: BigProgressErrorView? = null
    override var recyclerView: RecyclerView? = null
    var recyclerAdapter: RecyclerAdapter? = null
    var pagedProgress: RecyclerPagedProgress? = null
    var visibilityListener: VisibilityTracker? = null

    /**
     * Trigger communications are routed through the view model's triggerBottomSheetDelegate rather
     * than the fragment.
     */
    override val communicationHost: TriggerCommunicationHost get() = viewModel.triggerBottomSheetDelegate

    fun getRecyclerViewForScroll(): RecyclerView? = recyclerView

    /**
     * Fields are cleared before super so the fragment holds no views after its view is gone; the
     * null-safe calls in the observers and helpers depend on this.
     */
    override fun onDestroyView() {
        recyclerView = null
        swipeRefreshLayout = null
        progressErrorView = null
        recyclerAdapter = null
        pagedProgress = null
        visibilityListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Whenever the disabled-push notification state changes, the screen is reloaded through a
        // CabinetMainReloader bound to this view model.
        viewModel.notificationAboutDisabledPushDelegate.onNotificationsUpdated(CabinetMainReloader(viewModel)::invoke)
        viewModel.goodsDelegate.onDataLoaded { viewModel.readyCancel(Unit) }

        viewModel.recentlyViewedProductsDelegate.startObservers(
            onDataChanged = { viewModel.updateStateAsync() },
            onDataLoading = viewModel::loadRecentlyViewedProducts,
            analyticsPage = AnalyticsPage.CABINET_MAIN,
        )
    }

    /**
     * Stops exactly the delegates started in onStart, keeping the start/stop calls paired across
     * repeated start/stop cycles.
     */
    override fun onStop() {
        viewModel.goodsDelegate.stop()
        viewModel.recentlyViewedProductsDelegate.stopObservers()
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout = view.findViewById(R.id.cabinet_main_swipe)
        progressErrorView = view.findViewById(R.id.cabinet_main_progress)
        recyclerView = view.findViewById(R.id.cabinet_main_recycler)

        hideKeyboard()

        swipeRefreshLayout?.setOnRefreshListener(this::onRefresh)
        setupRecyclerView()

        initVisibilityTracking()

        // The observers use safe calls because the adapter, progress and recycler fields are
        // nullable.
        viewModel.itemsState.observe(viewLifecycleOwner) { recyclerAdapter?.bindState(it) }
        viewModel.pageStateHolder.observe(viewLifecycleOwner) { pagedProgress?.bindState(it) }
        viewModel.recyclerActionLiveData.observe(viewLifecycleOwner) { recyclerView?.scrollToPosition(it) }

        // Called last, once the adapter, paged progress and observers all exist.
        viewModel.start()
    }

    private fun onRefresh() {
        viewModel.loadCabinetIfOnline()
    }

    private fun setupRecyclerView() {
        val itemWidthPx = dpToPx(Dp(168f))

        // As many 168dp columns as fit into the screen width, at least one
        val screenWidth = ScreenMetrics.screenWidth()
        // The quotient is truncated: for example, a 1080px screen with 462px items gives 2
        // columns, while a 400px screen gives 0, which maxOf raises to 1.
        val numColumns = maxOf(1, screenWidth / itemWidthPx)

        val layoutManager = DMOverScrollGridLayoutManager(
            context = requireContext(),
            spanCount = numColumns
        )
        recyclerView?.layoutManager = layoutManager

        recyclerView?.itemAnimator?.let { itemAnimator ->
            if (itemAnimator is SimpleItemAnimator) {
                // Turning off change animations avoids the cross-fade flicker when a rebound item
                // changes in place.
                itemAnimator.supportsChangeAnimations = false
            }
        }

        val adapter = RecyclerAdapter()

        recyclerView?.addItemDecoration(CabinetMainItemDecoration())
        // The lookup receives the same column count and adapter that the grid and recycler use, so
        // span sizes match the current items.
        layoutManager.setSpanSizeLookup(CabinetMainSpanSizeLookup(numColumns, adapter))
        recyclerAdapter = adapter
        recyclerView?.adapter = adapter

        // Built after the views are found and the adapter is attached, since it captures the
        // current field values.
        pagedProgress = RecyclerPagedProgress(swipeRefreshLayout, recyclerView, progressErrorView)
    }

    private fun initVisibilityTracking() {
        recyclerView?.let { rv ->
            visibilityListener?.let { rv.removeOnScrollListener(it) }
            // The tracker works against the view model's shownSections and the view lifecycle, and
            // reports tracked views to VisibilityChangeHandler.
            visibilityListener = VisibilityTracker(
                rv,
                viewModel.shownSections,
                lifecycle = viewLifecycleOwner.lifecycle,
                viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM),
                onViewTracked = VisibilityChangeHandler(),
            )
                .also { rv.addOnScrollListener(it) }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
