/*
 * Builds accordion category data for a loaded goods list from the filter, the view model's alias
 * and the category level in the list's metadata.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CoroutineScope.loadAccordionCategoryData(
    model: CatalogGoodsListViewModel,
    goodsFilter: GoodsFilter,
    goodsList: GoodsList
): AccordionCategoryData? {
    return model.provideAccordionCategoryData(
        goodsFilter = goodsFilter,
        categoryAlias = model.alias,
        categoryLevel = goodsList.meta.category?.level
    )
}
