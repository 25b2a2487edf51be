/*
 * Loads customization content for one page of a filtered goods list through the view model's
 * delegate. It supplies the view model's customization preview along with the filter and page
 * number.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CoroutineScope.loadCustomization(
    model: CatalogGoodsListViewModel,
    goodsFilter: GoodsFilter,
    curPage: Int
): CustomizationCatsDelegate.Response {
    return model.customizationCatsDelegate.load(
        goodsFilter = goodsFilter,
        customizationPreview = model.customizationPreview,
        curPage = curPage
    )
}
