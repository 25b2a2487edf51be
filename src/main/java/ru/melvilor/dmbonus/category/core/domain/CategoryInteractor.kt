/*
 * Declares category operations used by the category screens. They load one category by alias,
 * either as an RxJava Single or by suspension, and check whether a filter means a root category or
 * a valid query. They also search an alias anywhere in a category tree and build the data for the
 * accordion view.
 */
package ru.melvilor.dmbonus.category.core.domain

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.category.model.CategoryListModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface CategoryInteractor {
    fun observeCategory(categoryAlias: String): Single<Category>
    suspend fun getCategoryListModel(categoryAlias: String): CategoryListModel
    fun isRootCategory(goodsFilter: GoodsFilter): Boolean
    fun isValidCategoryQuery(filter: GoodsFilter?, categoryAlias: String?, isInitializeByFilter: Boolean): Boolean
    fun containsAlias(category: Category, categoryAlias: String?): Boolean
    suspend fun buildAccordionData(
        currentFilter: GoodsFilter,
        alias: String,
        offset: Int?,
        title: String?,
        categories: List<Category>?
    ): AccordionCategoryData?
}
