/*
 * Shows a goods list whose background, analytics screen name and trigger tracking depend on the
 * view model's list type: favorites, bought or recently viewed. createViewBinding looks up the
 * screen's views by id, keeps the receiving control view and error wrapper, and attaches a
 * visibility tracker to the recycler. onViewCreated then starts observing the view model and turns
 * system insets into padding. onDestroyView clears the kept view references before the base class
 * handles the rest.
 */
package ru.melvilor.dmbonus.goodslist.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment.BaseViewBinding
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.goodslist.utils.ListTokenCallback
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View

class GoodsListFragment : Hilt_GoodsListFragment(), ViewMarker {

    override val viewModel: GoodsListViewModel by viewModels()
    /**
     * Points to the same delegated view model instance that viewModel returns.
     */
    private val goodsListViewModel: GoodsListViewModel get() = viewModel

    /**
     * Set in createViewBinding and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var receivingControlView: ReceivingControlItemV2View? = null
    /**
     * JvmField exposes this as a plain public field with no getter or setter; it has the same
     * lifetime as receivingControlView.
     */
    @JvmField
    var errorWrapper: View? = null

    /**
     * Kept so that the next binding can detach the tracker it replaces.
     */
    private var scrollListener: VisibilityTracker? = null

    override fun getBackgroundColorRes(isShowError: Boolean): Int {
        // The exhaustive when in screenName lists only these three types, so for now the type
        // check always passes and only the zoo build decides.
        return if (BuildConfigChecks.isZooBuild(buildConfigProvider) && (
            goodsListViewModel.listType == GoodsListType.FAVORITES ||
                goodsListViewModel.listType == GoodsListType.BOUGHT ||
                goodsListViewModel.listType == GoodsListType.RECENTLY_VIEWED
            )
        ) {
            R.color.goodsListScreenBackgroundColor
        } else if (isShowError) {
            // Outside the zoo check, an error state uses base_light4, which is also
            // defaultBackgroundColor; otherwise the screen uses surface_secondary.
            R.color.base_light4
        } else {
            R.color.surface_secondary
        }
    }

    override fun createViewBinding(view: View): BaseViewBinding {
        val binding = BaseViewBinding(
            recycler = view.findViewById(R.id.goods_list_recycler),
            appbar = view.findViewById(R.id.goods_list_appbar),
            topContainer = view.findViewById(R.id.goods_list_top_container),
            categoryTop = view.findViewById(R.id.goods_list_category_top),
            appbarContainer = view.findViewById(R.id.goods_list_appbar_container),
            appBarLayout = view.findViewById(R.id.goods_list_appbar_layout),
            collapsing = view.findViewById(R.id.goods_list_appbar_collapsing),
            snacksHolder = view.findViewById(R.id.goods_list_snacks),
            refresh = view.findViewById(R.id.goods_list_refresh),
            bigProgressError = view.findViewById(R.id.goods_list_big_progress_error),
            filterShopTypeChildrenWorld = view.findViewById(R.id.goods_list_filter_shop_type_first),
            filterShopTypeZoo = view.findViewById(R.id.goods_list_filter_shop_type_second),
        )

        receivingControlView = view.findViewById(R.id.goods_list_receiving_control_view)
        errorWrapper = view.findViewById(R.id.goods_list_error_wrapper)

        val recycler = binding.recycler

        // Detaches any earlier tracker so the recycler does not report visibility twice; on a
        // first binding the field is null and nothing is removed.
        scrollListener?.let { recycler.removeOnScrollListener(it) }
        // The tracker follows the view lifecycle, is given the view model's pendingGoodsIds, and
        // passes tracked views to ListTokenCallback wrapping ShelfVisibilityHandler.
        scrollListener = VisibilityTracker(
            recyclerView = recycler,
            externalViewsSet = goodsListViewModel.pendingGoodsIds,
            onViewTracked = ListTokenCallback(ShelfVisibilityHandler()),
            lifecycle = viewLifecycleOwner.lifecycle,
            viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM),
        ).also(recycler::addOnScrollListener)

        return binding
    }

    private fun viewModelObserves() {
        val receivingControlState = goodsListViewModel.receivingControlState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start,
            // so the UI is not updated while the view is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                receivingControlState.collect { state ->
                    if (state == null) {
                        // A null state hides the control; return@collect ends handling of this
                        // emission only, and collection goes on.
                        receivingControlView?.visibility = View.GONE
                        return@collect
                    }

                    // Safe calls make this a no-op if the layout has no receiving control view.
                    receivingControlView?.visibility = View.VISIBLE
                    receivingControlView?.bindState(state)
                }
            }
        }

        // The LiveData observer is tied to the view lifecycle, so it is removed when the view is
        // destroyed.
        goodsListViewModel.requestState.observe(viewLifecycleOwner, RequestStateObserver(this))
    }

    override val layoutRes: Int get() = R.layout.goods_list_fragment

    override val screenName: Analytics.ScreenName
        get() = when (goodsListViewModel.listType) {
            GoodsListType.FAVORITES -> Analytics.ScreenName.FavoritesGoodsList
            GoodsListType.BOUGHT -> Analytics.ScreenName.BoughtGoodsList
            GoodsListType.RECENTLY_VIEWED -> Analytics.ScreenName.ViewedGoodsList
        }

    /**
     * Favorites is the only type excluded from trigger screen tracking.
     */
    override fun isTriggerScreenEnabled(): Boolean =
        goodsListViewModel.listType != GoodsListType.FAVORITES

    /**
     * Every current list type returns true.
     */
    override fun shouldShowFilters(): Boolean {
        return when (goodsListViewModel.listType) {
            GoodsListType.FAVORITES, GoodsListType.BOUGHT, GoodsListType.RECENTLY_VIEWED -> true
        }
    }

    override fun onDestroyView() {
        // Dropping these references keeps the destroyed view hierarchy from being held after the
        // view is gone.
        receivingControlView = null
        errorWrapper = null
        // With the field null, the next createViewBinding has no old tracker to remove.
        scrollListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, on every start of the fragment.
        goodsListViewModel.contentDelegate.onStart()
    }

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once for each view creation, so each new view gets its own lifecycle-bound
        // observers.
        viewModelObserves()

        val topBarSafeInset = view.getSafeTopInset()
        val bottomBarSafeInset = view.getNavigationBarBottomInset()

        // Only the top padding is replaced; for example, a safe top inset of 24 makes the top
        // padding 24, and the left, right and bottom padding stay as they were.
        viewBinding?.appBarLayout?.apply {
            setPadding(paddingLeft, topBarSafeInset, paddingRight, paddingBottom)
        }

        // The bottom inset replaces the root's bottom padding rather than adding to it.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomBarSafeInset)
    }
}
