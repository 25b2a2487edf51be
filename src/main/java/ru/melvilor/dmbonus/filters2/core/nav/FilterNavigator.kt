/*
 * Declares the transitions the filter flow can request: a search, a goods list or a category
 * picker, where the first two receive both a source and a current GoodsFilter.
 */
package ru.melvilor.dmbonus.filters2.core.nav

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

interface FilterNavigator {

    fun openSearch(
        search: String,
        brandId: String,
        categoryId: String,
        categories: GoodsList?,
        gcmList: GoodsList?,
        sourceFilter: GoodsFilter,
        currentFilter: GoodsFilter,
        isFirstSource: Boolean,
        isSecondSource: Boolean,
        isThirdSource: Boolean,
    )

    /**
     * sessionDataKey is nullable here, unlike the non-null key every FilterStateHolder carries.
     */
    fun openGoodsList(
        sessionDataKey: SessionDataKey?,
        search: String,
        categories: GoodsList?,
        gcmList: GoodsList?,
        sourceFilter: GoodsFilter,
        currentFilter: GoodsFilter,
    )

    /**
     * isProductsFromAllSelected matches the flag held by ReceivingAddressSelection.
     */
    fun openCategories(
        categories: List<Category>?,
        parent: Category?,
        selectedCategory: Category?,
        isProductsFromAllSelected: Boolean,
        filter: GoodsFilter?,
    )
}
