/*
 * Catalog screen of the goods list: it supplies what its base class asks for, namely the analytics
 * screen name, the layout, a fragment-scoped view model, the window background colour and the view
 * references. The base class owns the fields that initViews assigns, so every id looked up there
 * must exist in catalog_goods_list_fragment. The observers of the view model are started in
 * onCreate, before any view exists.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CatalogGoodsListFragment : Hilt_CatalogGoodsListFragment() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GoodsList

    override val layoutId: Int? get() = R.layout.catalog_goods_list_fragment

    /**
     * viewModels() creates the view model lazily on first access, here in onCreate, and keeps it
     * across configuration changes, so a recreated fragment calls startObservers on the same
     * instance again.
     */
    override val viewModel: CatalogGoodsListViewModel by viewModels()

    /**
     * A colour resource id, not a colour value.
     */
    @get:ColorRes
    override val defaultWindowBackground: Int get() = R.color.colorWhite

    /**
     * Fills the inherited view fields from the inflated layout; findViewById gives null for an id
     * the layout lacks, so this method and the layout must change together.
     */
    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.catalog_goods_list_toolbar)
        bigProgressError = view.findViewById(R.id.catalog_goods_list_big_progress_error)
        filterHolder = view.findViewById(R.id.catalog_goods_list_filter_holder)
        goodsFiltersView = view.findViewById(R.id.catalog_goods_list_filter_view)
        topContainer = view.findViewById(R.id.catalog_goods_list_top_container)
        categoryTop = view.findViewById(R.id.catalog_goods_list_category_top)
        categoryTop = view.findViewById(R.id.catalog_goods_list_category_top)
        recycler = view.findViewById(R.id.catalog_goods_list_recycler)
        recyclerCats = view.findViewById(R.id.catalog_goods_list_recycler_cats)
        appBar = view.findViewById(R.id.catalog_goods_list_appbar_layout)
        snacksHolder = view.findViewById(R.id.catalog_goods_list_snacks)
        refresh = view.findViewById(R.id.catalog_goods_list_refresh)
        collapsing = view.findViewById(R.id.catalog_goods_list_appbar_collapsing)
        deliveryOthers = view.findViewById(R.id.catalog_goods_list_delivery_others)
        deliveryBlock = view.findViewById(R.id.catalog_goods_list_delivery_block)
        deliveryBlockHolder = view.findViewById(R.id.catalog_goods_list_delivery_block_holder)
        appbarContainer = view.findViewById(R.id.catalog_goods_list_appbar_container)
        adsCarousel = view.findViewById(R.id.catalog_goods_list_ads_carousel)
        promoConditions = view.findViewById(R.id.catalog_goods_list_promo_conditions)
        expressPromo = view.findViewById(R.id.catalog_goods_list_express_promo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startObservers()
    }
}
