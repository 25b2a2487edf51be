/*
 * Hosts the catalog goods list screen on top of the shared goods-list base class and fills that
 * base class's view binding from this layout. Once the view exists, it pads the app bar for the
 * top inset. It then watches two flows from the view model's prefetch delegate while the view is
 * at least STARTED: request states go to bindRequestState, and banner states show or hide the
 * empty-list banner. When impression analytics is on, a scroll listener reports which items become
 * visible. Pull-to-refresh is off between onPause and onResume.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.apm.logOnResume
import ru.melvilor.dmbonus.basepresentation.apm.trackFirstFrame
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R

class GoodsListFragment : CatalogGoodsListFragment(), ViewMarker {

    override fun isTriggerScreenEnabled(): Boolean = false

    override val layoutRes: Int get() = R.layout.catalog_goods_list_fragment
    override val defaultBackgroundColor: Int get() = R.color.base_light4
    override val viewModel: CatalogGoodsListViewModel by viewModels()

    /**
     * Maps each view id in this layout onto the base class's binding, which the shared list code
     * later reads through viewBinding.
     */
    override fun createViewBinding(view: View) = BaseGoodsListFragment.BaseViewBinding(
        recycler = view.findViewById(R.id.catalog_goods_list_recycler),
        appbar = view.findViewById(R.id.catalog_goods_list_appbar),
        topContainer = view.findViewById(R.id.catalog_goods_list_top_container),
        categoryTop = view.findViewById(R.id.catalog_goods_list_category_top),
        appbarContainer = view.findViewById(R.id.catalog_goods_list_appbar_container),
        appBarLayout = view.findViewById(R.id.catalog_goods_list_appbar_layout),
        collapsing = view.findViewById(R.id.catalog_goods_list_appbar_collapsing),
        snacksHolder = view.findViewById(R.id.catalog_goods_list_snacks),
        refresh = view.findViewById(R.id.catalog_goods_list_refresh),
        customizationHat = view.findViewById(R.id.catalog_goods_list_customization_hat),
        bigProgressErrorFastFilter = view.findViewById(R.id.catalog_goods_list_fast_filter_big_progress_error),
        emptyBannerItemView = view.findViewById(R.id.catalog_goods_list_empty_banner_item_view),
        zooUnderTabBarBanner = view.findViewById(R.id.iv_category_page_zoo_banner),
        bigProgressError = view.findViewById(R.id.catalog_goods_list_big_progress_error),
        recyclerCats = view.findViewById(R.id.catalog_goods_list_recycler_cats),
        filtersFastContainerItemView = view.findViewById(R.id.catalog_filter_second_container_view),
        adsCarousel = view.findViewById(R.id.catalog_goods_list_ads_carousel),
        promoConditions = view.findViewById(R.id.catalog_goods_list_promo_conditions),
    )

    override val screenName = Analytics.ScreenName.GoodsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Measurement starts in onCreate, before any view exists, so it comes before the
        // first-frame and status tracking done later in this class.
        startMeasurement("catalog")
    }

    override fun onPause() {
        super.onPause()
        // Turning the refresh control off while paused stops a pull-to-refresh from starting until
        // onResume turns it back on; the ?. chain does nothing when no binding exists.
        viewBinding?.refresh?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.refresh?.isEnabled = true
        logOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One inset value pads both the app bar and its container, so the two stay aligned at the
        // top.
        val topInset = view.getSafeTopInset()
        viewBinding?.apply {
            appbar.updatePadding(top = topInset)
            appbarContainer.updatePadding(top = topInset)
        }

        val requestStateFlow = viewModel.prefetchRecyclerItemDelegate.stateFlow
        val requestStateOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // Tied to viewLifecycleOwner, so collection stops when the view is destroyed;
        // repeatOnLifecycle cancels it on stop and restarts it on start, so views are not updated
        // while the fragment is stopped.
        requestStateOwner.lifecycleScope.launch {
            requestStateOwner.repeatOnLifecycle(state) {
                requestStateFlow.collect { bindRequestState(it) }
            }
        }

        val bannerFlow = viewModel.prefetchRecyclerItemDelegate.bannerFlow
        val bannerOwner = viewLifecycleOwner
        bannerOwner.lifecycleScope.launch {
            bannerOwner.repeatOnLifecycle(state) {
                bannerFlow.collect { banner ->
                    viewBinding?.emptyBannerItemView?.apply {
                        // A null banner hides the view and skips binding, so the last bound state
                        // stays on the hidden view until a non-null banner arrives.
                        isVisible = banner != null
                        banner?.let { bindState(it) }
                    }
                }
            }
        }

        // The value is checked once, at view creation, so a later change neither adds nor removes
        // the tracker.
        if (isAnalyticsImpression.value) {
            viewBinding?.recycler?.let {
                it.addOnScrollListener(
                    VisibilityTracker(
                        recyclerView = it,
                        externalViewsSet = viewModel.adsViewsSet,
                        onViewTracked = VisibilityAnalyticsSink(this),
                        viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM)
                    )
                )
            }
        }

        // Called last, after the collectors and the scroll listener are registered.
        trackFirstFrame(view)
    }

    /**
     * Every request state, including each one from the collector above, also reports
     * viewModel.loadingState to status tracking, after the base class has bound it.
     */
    override fun bindRequestState(requestState: RequestState?) {
        super.bindRequestState(requestState)
        trackStatus(view, viewModel.loadingState)
    }
}
