/*
 * Suspending category lookups driven by a goods filter, an alias or a category identifier; every
 * method may return null instead of a result.
 */
package ru.melvilor.dmbonus.category.core.domain

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface ProductCategoryInteractor {
    suspend fun getProductCategories(filter: GoodsFilter, forceUpdateCache: Int?): List<Category>?
    suspend fun getCategoryByAlias(filter: GoodsFilter, alias: String?): List<Category>?
    suspend fun getCategoryForFilter(filter: GoodsFilter): List<Category>?
    suspend fun getCategoryTitle(categoryId: String): Category?
}
