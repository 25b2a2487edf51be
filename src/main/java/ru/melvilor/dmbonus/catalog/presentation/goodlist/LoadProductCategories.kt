/*
 * Requests the product categories for a filter from the view model. Any exception is reported as
 * an APM category error and then rethrown, so callers still receive it.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CoroutineScope.loadProductCategories(
    model: CatalogGoodsListViewModel,
    goodsFilter: GoodsFilter
) : List<Category> {
    return try {
        model.provideProductCategoriesRequest(goodsFilter = goodsFilter)
    } catch (throwable: Exception) {
        // The value reported is the filter's category id, not an alias; a missing id is sent as an
        // empty string.
        val safeAlias = goodsFilter.categoryId ?: ""
        model.sendApmEventCategoryError(
            propertyValue = safeAlias,
            throwable = throwable
        )
        throw throwable
    }
}
