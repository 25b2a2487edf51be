/*
 * Holds what the page constructor needs to render a goods catalogue below its blocks: delegates
 * for products, filters, subcategories and banners, along with the delivery filters, grid span
 * count, goods filter and the loaded list.
 */
package ru.melvilor.dmbonus.pageconstructor.domain

import ru.melvilor.dmbonus.catalog.api.CatalogListView
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CategoryBlockBuilder
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

/**
 * A null goodsList means the page shows only its blocks. A null bannersDelegate means no banners
 * are inserted.
 */
data class PageConstructorGoodsData(
    val goodsDelegate: ProductDelegate,
    val filtersDelegate: CatalogListView,
    val subCatsDelegate: CategoryBlockBuilder,
    val bannersDelegate: BannerDelegate?,
    val deliveryFiltersModel: DeliveryFiltersModel?,
    val spanCount: Int,
    val goodsFilter: GoodsFilter?,
    /**
     * Загруженный список товаров
     */
    val goodsList: GoodsList?,
)
