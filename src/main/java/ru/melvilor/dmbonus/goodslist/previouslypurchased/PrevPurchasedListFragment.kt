/*
 * Shows a goods list of previously purchased items: it finds the views of its layout and hands
 * them to the shared goods-list base as a BaseViewBinding, while keeping three views of its own.
 * Request state reaches the fragment two ways, through a LiveData observer handled by
 * RequestStateHandler and through a flow bound to a progress/error view. Filter changes update a
 * selected-filter count. Observers in the view model start once in onCreate, before any view
 * exists, and the fragment's own view references are cleared in onDestroyView.
 */
package ru.melvilor.dmbonus.goodslist.previouslypurchased

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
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
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class PrevPurchasedListFragment : PrevPurchasedListBaseFragment() {

    /**
     * Returns a color resource id, whereas defaultStatusBarColor returns an already resolved color
     * value.
     */
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * Resolved on every read through requireContext, so it may only be read while the fragment is
     * attached.
     */
    override val defaultStatusBarColor: Int
        get() = ContextCompat.getColor(requireContext(), R.color.express_header_yellow)

    /**
     * The viewModels() delegate scopes the view model to this fragment rather than to its view, so
     * it outlives view recreation.
     */
    override val viewModel: PrevPurchasedListViewModel by viewModels()

    override fun getScreenName() = ScreenName.GoodsList

    override val layoutId: Int
        get() = R.layout.prev_purchased_list_fragment

    /**
     * These are set in initViews and nulled in onDestroyView, so they are non-null only while a
     * view exists; the safe calls below rely on that.
     */
    private var errorWrapper : ScrollView? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var filterView: GoodsFiltersItemView? = null

    override fun initViews(view: View): BaseGoodsListFragment.BaseViewBinding {
        val toolbar = view.findViewById<DmToolbarView>(R.id.goods_list_toolbar)
        val progressError = view.findViewById<BigProgressErrorView>(R.id.goods_list_big_progress_error)
        val topContainer = view.findViewById<CoordinatorLayout>(R.id.goods_list_top_container)
        val categoryTop = view.findViewById<CategoryTopView>(R.id.goods_list_category_top)
        val recycler = view.findViewById<RecyclerView>(R.id.goods_list_recycler)
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.goods_list_appbar_layout)
        val snacks = view.findViewById<LinearLayout>(R.id.goods_list_snacks)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.goods_list_refresh)
        val appbarCollapsing = view.findViewById<CollapsingToolbarLayout>(R.id.goods_list_appbar_collapsing)
        val topContainerCollapsing = view.findViewById<View>(R.id.goods_list_appbar_container)
        val filterShopTypeFirst = view.findViewById<TabItem>(R.id.goods_list_filter_shop_type_first)
        val filterShopTypeSecond = view.findViewById<TabItem>(R.id.goods_list_filter_shop_type_second)
        val viewBinding = BaseGoodsListFragment.BaseViewBinding(
            recycler,
            progressError,
            toolbar,
            topContainer,
            categoryTop,
            topContainerCollapsing,
            appBarLayout,
            collapsingToolbarLayout = appbarCollapsing,
            snacks,
            refresh,
            filterShopTypeFirst = filterShopTypeFirst,
            filterShopTypeSecond =  filterShopTypeSecond
        )
        errorWrapper = view.findViewById(R.id.goods_list_error_wrapper)
        progressErrorView = view.findViewById(R.id.prev_puchased_express_progress_error)
        filterView = view.findViewById(R.id.category_page_filter_view)
        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added for
        // the next one instead of piling up.
        viewModel.requestState.observe(viewLifecycleOwner, RequestStateHandler(this))

        // Collect the state flow only while the view lifecycle is at least STARTED
        val lifecycleOwner = viewLifecycleOwner
        val requestStateFlow = viewModel.requestStateFlow
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the view stops and starts it
                // again on the next start.
                requestStateFlow.collect { requestState ->
                    progressErrorView?.bindState(requestState)
                }
            }
        }
        // This runs in the view's scope, so it is cancelled with the view in onDestroyView and
        // launched again for each new view.
        lifecycleOwner.lifecycleScope.launch {
            // Unlike the flow above, this collection is not paused while stopped, so filter
            // changes reach the view even when it is not visible.
            viewModel.filterGoodsChangedFlow.collect {
                // Only the number of selected ids is shown; for example, three ids shows 3 and an
                // empty list shows 0.
                filterView?.setSelectedFilters(it.filterIds.size)
            }
        }
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance, before the first initViews, rather than once per
        // view.
        viewModel.startObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not hold the destroyed view
        // hierarchy.
        errorWrapper = null
        progressErrorView = null
        filterView = null
    }
}
