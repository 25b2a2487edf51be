/*
 * Fetches goods categories by alias from CategoryApi, using a query of the form alias:<alias>.
 * getCategory reduces the response to one Category through CategoryListMapper, while getCategories
 * returns the raw response.
 */
package ru.melvilor.dmbonus.data.categoriesrx

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.categories.CategoryListRepository
import ru.melvilor.dmbonus.domain.categories.CategoryMapper
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse
import ru.melvilor.dmbonus.network.category.CategoryApi

class CategoryRepositoryImpl(
    val categoryApi: CategoryApi,
    val categoryResponseMapper: CategoryMapper
) : CategoryListRepository {

    override fun getCategory(categoryAlias: String): Single<Category> {
        // For the alias dogs the query is alias:dogs, and a response with no items maps to the
        // empty fallback Category.
        return categoryApi.getGoodsCategories(String.format("alias:%s", categoryAlias))
            .map(CategoryListMapper(this))
    }

    override fun getCategories(categoryAlias: String): Single<CategoryListResponse> {
        return categoryApi.getGoodsCategories(String.format("alias:%s", categoryAlias))
    }
}
