package ru.melvilor.dmbonus.goodslist.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment.BaseViewBinding
import ru.melvilor.dmbonus.catalog.presentation.goodlist.DelegatedAction
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.goodslist.utils.ListTokenCallback
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View

class GoodsListFragment : HiltListFragment<GoodsListViewModel>(), ViewMarker {

    override val goodsListViewModel: GoodsListViewModel by viewModels()

    private var receivingControlView: ReceivingControlItemV2View? = null
    private var errorWrapper: View? = null

    private var scrollListener: VisibilityTracker? = null

    override fun getBackgroundColorRes(isLightTheme: Boolean): Int {
        // The exhaustive when in getScreenName lists only these three types, so for now the type
        // check always passes and only the zoo build decides.
        return if (BuildConfigChecks.isZooBuild(buildConfigProvider) && (
            goodsListViewModel.listType == GoodsListType.FAVORITES ||
                goodsListViewModel.listType == GoodsListType.BOUGHT ||
                goodsListViewModel.listType == GoodsListType.RECENTLY_VIEWED
            )
        ) {
            R.color.goodsListScreenBackgroundColor
        } else if (isLightTheme) {
            R.color.base_light4
        } else {
            R.color.surface_secondary
        }
    }

    override fun createViewBinding(view: View): BaseViewBinding {
        val appbarV2: AppbarV2ItemView = view.findViewById(R.id.goods_list_appbar)
        val topContainer: CoordinatorLayout = view.findViewById(R.id.goods_list_top_container)
        val categoryTop: CategoryTopView = view.findViewById(R.id.goods_list_category_top)
        val recyclerView: RecyclerView = view.findViewById(R.id.goods_list_recycler)
        val appbarLayout: AppBarLayout = view.findViewById(R.id.goods_list_appbar_layout)
        val snacks: LinearLayout = view.findViewById(R.id.goods_list_snacks)
        val refresh: SwipeRefreshLayout = view.findViewById(R.id.goods_list_refresh)
        val collapsing: CollapsingToolbarLayout = view.findViewById(R.id.goods_list_appbar_collapsing)
        val appbarContainer: View = view.findViewById(R.id.goods_list_appbar_container)
        val bigProgressErrorView = view.findViewById<BigProgressErrorView>(R.id.goods_list_big_progress_error)
        val filterShopTypeFirst = view.findViewById<TabItem>(R.id.goods_list_filter_shop_type_first)
        val filterShopTypeSecond = view.findViewById<TabItem>(R.id.goods_list_filter_shop_type_second)

        val binding = BaseViewBinding(
            recyclerView,
            appbarV2,
            topContainer,
            categoryTop,
            appbarContainer,
            appbarLayout,
            collapsing,
            snacks,
            refresh,
            bigProgressErrorView = bigProgressErrorView,
            filterShopTypeFirst = filterShopTypeFirst,
            filterShopTypeSecond = filterShopTypeSecond
        )

        receivingControlView = view.findViewById(R.id.goods_list_receiving_control_view)
        errorWrapper = view.findViewById(R.id.goods_list_error_wrapper)

        // Same id as recyclerView above, so this is the same view.
        val recycler = view.findViewById<RecyclerView>(R.id.goods_list_recycler)

        scrollListener?.let { recycler.removeOnScrollListener(it) }
        // Drops any tracker still attached before creating a new one, so only one listener is
        // registered. onDestroyView clears this field, so it is normally null here.
        scrollListener = VisibilityTracker(
            recycler = recycler,
            sentTokens = goodsListViewModel.pendingGoodsIds,
            lifecycle = viewLifecycleOwner.lifecycle,
            pivot = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM),
            callback = ListTokenCallback(ShelfVisibilityHandler())
        ).also(recycler::addOnScrollListener)

        binding.viewModelObserves()

        return binding
    }

    private fun BaseViewBinding.viewModelObserves() {
        val receivingControlState = goodsListViewModel.receivingControlState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                receivingControlState.collect { state ->
                    if (state == null) {
                        receivingControlView?.visibility = View.GONE
                        return@collect
                    }

                    receivingControlView?.visibility = View.VISIBLE
                    receivingControlView?.bindState(state)
                }
            }
        }

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        goodsListViewModel.requestState.observe(viewLifecycleOwner, RequestStateObserver(this@GoodsListFragment))
    }

    override fun getLayoutRes(): Int {
        return R.layout.goods_list_fragment
    }

    override fun getScreenName(): Analytics.ScreenName {
        return when (goodsListViewModel.listType) {
            GoodsListType.FAVORITES -> Analytics.ScreenName.FavoritesGoodsList
            GoodsListType.BOUGHT -> Analytics.ScreenName.BoughtGoodsList
            GoodsListType.RECENTLY_VIEWED -> Analytics.ScreenName.ViewedGoodsList
        }
    }

    /**
     * Favorites is the only type excluded from trigger screen tracking in onViewCreated.
     */
    override fun isTriggerScreenEnabled(): Boolean =
        goodsListViewModel.listType != GoodsListType.FAVORITES

    override fun shouldShowFilters(): Boolean {
        return when (goodsListViewModel.listType) {
            // Every type shows filters. The exhaustive when forces a decision whenever a type is
            // added.
            GoodsListType.FAVORITES, GoodsListType.BOUGHT, GoodsListType.RECENTLY_VIEWED -> true
        }
    }

    override fun getViewModel(): DelegatingViewModel {
        return goodsListViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so the filter subscription
        // and data start are not repeated for a new view.
        initViewModel()
    }

    private fun initViewModel() {
        val vm = goodsListViewModel
        vm.filterDelegate.subscribe(DelegatedAction(vm, 0))
        vm.dataDelegate.start()
    }

    /**
     * Releases view references so the destroyed view is not retained. With scrollListener null,
     * the next createViewBinding skips removal on the new recycler.
     */
    override fun onDestroyView() {
        receivingControlView = null
        errorWrapper = null
        scrollListener = null
        super.onDestroyView()
    }

    override fun shouldNotifyHost(): Boolean {
        return showsHeader
    }

    override fun onStart() {
        super.onStart()
        goodsListViewModel.contentDelegate.onStart()
    }

    override fun onStop() {
        // The view model is notified before the fragment's own stop, the reverse of the order in
        // onStart.
        this.goodsListViewModel.onStop()
        super.onStop()
    }

    /**
     * Constant, so shouldNotifyHost always returns true.
     */
    private val showsHeader = true

    override fun getDefaultBackgroundColor(): Int = R.color.base_light4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isTriggerScreenEnabled()) {
            triggerScreenViewAnalytics.trackScreenName(getScreenName().value)
        }

        val topBarSafeInset = view.getSafeTopInset()
        val bottomBarSafeInset = view.getNavigationBarBottomInset()

        // With the flag on, the inset becomes the top padding of appbarV2 and is added to the
        // container's existing top margin, e.g. 8px margin plus a 24px inset gives 32px. Otherwise
        // it goes into appbarLayout's top padding. Padding replaces the old value; the margin
        // accumulates.
        if (emptyResultsEnabledLazy.value) {
            viewBinding?.appbarV2?.apply {
                setPadding(paddingLeft, topBarSafeInset, paddingRight, paddingBottom)
            }

            viewBinding?.appbarContainer?.apply {
                val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                setTopMargin(topMargin + topBarSafeInset, this)
            }
        } else {
            viewBinding?.appbarLayout?.apply {
                setPadding(paddingLeft, topBarSafeInset, paddingRight, paddingBottom)
            }
        }

        // Only the bottom padding changes. It is replaced by the navigation bar inset rather than
        // added to.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomBarSafeInset)
    }
}
