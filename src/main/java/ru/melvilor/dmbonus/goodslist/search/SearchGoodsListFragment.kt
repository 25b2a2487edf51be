/*
 * Search results screen built on the shared goods list fragment base. It supplies its own layout,
 * background and screen name, and maps that layout's view ids into the base's BaseViewBinding. APM
 * tracking spans the lifecycle: measurement starts in onCreate, the first frame is tracked in
 * onViewCreated, and load status is reported each time a request state is bound. Pull-to-refresh
 * is enabled only between resume and pause. Zoo builds relabel the two shop-type tabs. The view
 * model comes from one lazy delegate, and both the base and this class read it.
 */
package ru.melvilor.dmbonus.goodslist.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.apm.logOnResume
import ru.melvilor.dmbonus.basepresentation.apm.trackFirstFrame
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment.BaseViewBinding
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.zoo.R

class SearchGoodsListFragment : Hilt_SearchGoodsListFragment(), ViewMarker {
    
    /**
     * Reports the generic GoodsList screen name, not a search-specific one.
     */
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GoodsList
    /**
     * Kept as one Lazy so viewModel returns the same instance, created on first access.
     */
    val viewModelDelegate: Lazy<SearchGoodsListViewModel> = viewModels<SearchGoodsListViewModel>()
    /**
     * The first read creates the view model through viewModels. Reading it before the fragment is
     * attached throws.
     */
    override val viewModel: SearchGoodsListViewModel
        get() = viewModelDelegate.value
    override val defaultBackgroundColor: Int = R.color.base_light4
    override val layoutRes: Int = R.layout.search_goods_list_fragment
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "search_catalog" key names the measurement that the later trackFirstFrame and
        // trackStatus calls in this class continue.
        startMeasurement("search_catalog")
    }
    
    override fun onPause() {
        super.onPause()
        // Stops a swipe from starting a refresh while the screen is not in the foreground. The
        // null checks cover a binding that is not created or already released.
        viewBinding?.refresh?.isEnabled = false
    }
    
    override fun onResume() {
        super.onResume()
        // Turns refresh back on to match onPause.
        viewBinding?.refresh?.isEnabled = true
        logOnResume()
    }

    /**
     * The field names belong to the base binding, and the ids come from this layout. Two tab ids
     * use the goods_list_ prefix rather than search_.
     */
    override fun createViewBinding(view: View): BaseViewBinding {
        return BaseViewBinding(
            recycler = view.findViewById(R.id.search_goods_list_recycler),
            appbar = view.findViewById(R.id.search_goods_list_appbar),
            topContainer = view.findViewById(R.id.search_goods_list_top_container),
            categoryTop = view.findViewById(R.id.search_goods_list_category_top),
            appbarContainer = view.findViewById(R.id.search_goods_list_appbar_container),
            appBarLayout = view.findViewById(R.id.search_goods_list_appbar_layout),
            collapsing = view.findViewById(R.id.search_goods_list_appbar_collapsing),
            snacksHolder = view.findViewById(R.id.search_goods_list_snacks),
            refresh = view.findViewById(R.id.search_goods_list_refresh),
            bigProgressErrorFastFilter = view.findViewById(R.id.search_goods_list_fast_filter_big_progress_error),
            emptyBannerItemView = view.findViewById(R.id.search_goods_list_empty_banner_item_view),
            bigProgressError = view.findViewById(R.id.search_goods_list_big_progress_error),
            recyclerCats = view.findViewById(R.id.search_goods_list_recycler_cats),
            recyclerSugggestion = view.findViewById(R.id.search_goods_list_recycler_sugggestion),
            filterSecondSegmentedControlItem = view.findViewById(R.id.search_goods_list_segmented_control_item),
            filterSecondSegmentedControlItemNewListing = view.findViewById(R.id.search_goods_list_segmented_control_item_new_listing),
            filterShopTypeContainer = view.findViewById(R.id.search_goods_list_filter_shop_type_container),
            filterShopTypeChildrenWorld = view.findViewById(R.id.goods_list_filter_shop_type_first),
            filterShopTypeZoo = view.findViewById(R.id.goods_list_filter_shop_type_second),
            filtersFastContainerItemView = view.findViewById(R.id.search_filter_second_container_view),
        ).also { viewBinding ->
            if (BuildConfigChecks.isZooBuild(buildConfig = buildConfigProvider)) {
                // In Zoo builds the two tabs swap labels and icons. getTabAt returns null for a
                // missing index, so an absent tab is skipped.
                viewBinding.filterShopTypeContainer?.let { filterShopTypeContainer ->
                    val filterShopTypeFirst = filterShopTypeContainer.getTabAt(0)
                    filterShopTypeFirst?.text = getText(R.string.new_filter_shop_ship_zoozavr)
                    filterShopTypeFirst?.setIcon(ru.melvilor.dmbonus.ui.R.drawable.ic_cat_zoozavr_24)
                    
                    val filterShopTypeSecond = filterShopTypeContainer.getTabAt(1)
                    filterShopTypeSecond?.text = getText(R.string.new_filter_shop_ship_detsky_mir)
                    // The second tab is given the unselected icon variant.
                    filterShopTypeSecond?.setIcon(ru.melvilor.dmbonus.ui.R.drawable.ic_filter_shop_detsky_mir_unselected)
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackFirstFrame(view)
        // The same status-bar-safe top inset pads both the app bar and its container, so content
        // starts below the system bar.
        getSafeTopInset(view).let { top ->
            viewBinding?.let {
                it.appbar.updatePadding(top = top)
                it.appbarContainer.updatePadding(top = top)
            }
        }
    }

    override fun bindCategory(categoryState: CategoryTop.State) {
        // The category header is visible only when clarification is set, but it is bound with the
        // state either way.
        viewBinding?.categoryTop?.isVisible = categoryState.clarification
        viewBinding?.categoryTop?.bindState(state = categoryState)
        updateAppbar(state = categoryState)
        // The app bar container is made visible on every bind, whatever the category state.
        viewBinding?.appbarContainer?.isVisible = true
    }

    override fun bindRequestState(state: RequestState?) {
        super.bindRequestState(state)
        // After the base handles the state, the view model's current load status is reported to
        // APM against this fragment's view.
        trackStatus(view, viewModelDelegate.value.loadStatus)
    }
}
