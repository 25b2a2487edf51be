/*
 * Fetches the category named by the filter's alias, or returns null without any request when the
 * alias is null or empty. Any exception from the lookup is reported as an APM category error,
 * tagged with that alias.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CoroutineScope.loadCategory(
    model: CatalogGoodsListViewModel,
    goodsFilter: GoodsFilter
) : Category? {
    goodsFilter.categoryAlias
        .takeIf { !it.isNullOrEmpty() }
        ?.let { alias ->
            return try {
                model.categoryInteractor.getCategoryListModel(alias).category
            } catch (throwable: Exception) {
                model.sendApmEventCategoryError(
                    propertyValue = alias,
                    throwable = throwable
                )
                // Rethrowing keeps a failed lookup distinct from the null that means there is no
                // alias.
                throw throwable
            }
        }
        ?: return null
}
