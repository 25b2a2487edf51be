/*
 * Shows the goods list for a search query and reacts to the view model's recommendation and
 * request-state streams. onCreate starts the view model's observers once per fragment instance,
 * before any view exists. initViews then binds the layout's views into the inherited properties
 * and retitles the shop-type tabs for the zoo flavor. Only after that does it subscribe to local
 * data, because those observers touch views bound just above.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.zoo.BuildConfig
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.analytics.Analytics

class SearchGoodsListFragment : Hilt_SearchGoodsListFragment<SearchGoodsListViewModel>() {
    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * Scoped to this fragment, so the view model survives view recreation but not the fragment
     * itself.
     */
    override val viewModel: SearchGoodsListViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GoodsList

    lateinit var recommendationsBlock: GoodsRecommendationsListItemView

    override val layoutId: Int?
        get() = R.layout.search_goods_list_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on every new view, so observers are not registered
        // twice when the view is rebuilt.
        viewModel.startObservers()
    }

    /**
     * Every lookup must finish before observeLocalData is called, since its callbacks read
     * recommendationsBlock and searchGoodsListErrorWrapper.
     */
    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.search_goods_list_toolbar)
        bigProgressError = view.findViewById(R.id.search_goods_list_big_progress_error)
        filterHolder = view.findViewById(R.id.search_goods_list_filter_holder)
        goodsFiltersView = view.findViewById<GoodsFiltersItemView>(R.id.search_goods_list_filter_view)
        topContainer = view.findViewById(R.id.search_goods_list_top_container)
        categoryTop = view.findViewById(R.id.search_goods_list_category_top)
        recycler = view.findViewById(R.id.search_goods_list_recycler)
        appBar = view.findViewById(R.id.search_goods_list_appbar_layout)
        snacksHolder = view.findViewById(R.id.search_goods_list_snacks)
        refresh = view.findViewById(R.id.search_goods_list_refresh)
        collapsing = view.findViewById(R.id.search_goods_list_appbar_collapsing)
        deliveryOthers = view.findViewById(R.id.search_goods_list_delivery_others)
        appbarContainer = view.findViewById(R.id.search_goods_list_appbar_container)
        filterShopTypeContainer = view.findViewById(R.id.search_goods_list_filter_shop_type_container)
        filterShopTypeChildrenWorld = view.findViewById(R.id.goods_list_filter_shop_type_first)
        filterShopTypeZoo = view.findViewById(R.id.goods_list_filter_shop_type_second)
        recommendationsBlock = view.findViewById(R.id.search_goods_list_recommendations)

        searchGoodsListErrorWrapper = view.findViewById(R.id.search_goods_list_error_wrapper)

        expressPromo = view.findViewById(R.id.search_goods_list_express_promo)

        // If either tab index does not exist, the ?. chain skips that tab without touching it.
        if (BuildConfig.FLAVOR == "zoo") {
            filterShopTypeContainer?.getTabAt(0)?.apply {
                text = getText(UiR.string.new_filter_shop_ship_zoozavr)
                setIcon(UiR.drawable.ic_filter_shop_zoozavr_unselected)
            }
            filterShopTypeContainer?.getTabAt(1)?.apply {
                text = getText(UiR.string.new_filter_shop_ship_detsky_mir)
                setIcon(UiR.drawable.ic_filter_shop_detsky_mir_unselected)
            }
        }

        observeLocalData()

        handleExpress()
    }

    /**
     * Assigned in initViews; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var searchGoodsListErrorWrapper: ScrollView

    private fun observeLocalData() = with(viewModel) {
        // Collected in the view's lifecycle scope, so collection ends when the view is destroyed.
        // A null state hides the block; any other state shows it and binds that state.
        emptySearchRecommendations.observe(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                null -> recommendationsBlock.visibility = View.GONE
                else -> recommendationsBlock.apply {
                    visibility = View.VISIBLE
                    bindState(state)
                }
            }
        }

        // The wrapper is visible for every state except Idle, so an Empty state also shows it.
        requestState.observe(viewLifecycleOwner) { state ->
            if (state is RequestState.Idle) {
                searchGoodsListErrorWrapper.visibility = View.GONE
            } else {
                searchGoodsListErrorWrapper.visibility = View.VISIBLE
            }

            if (state is RequestState.Empty) {
                // Place the error block below the filters
                val margin = refresh.top + (goodsFiltersView?.bottom ?: 0)
                val params = searchGoodsListErrorWrapper.layoutParams as CoordinatorLayout.LayoutParams
                params.setMargins(0, margin, 0, 0)
                // Reassigning the params makes the view request a new layout so the margin takes
                // effect.
                searchGoodsListErrorWrapper.layoutParams = params
            }
        }
    }
}
