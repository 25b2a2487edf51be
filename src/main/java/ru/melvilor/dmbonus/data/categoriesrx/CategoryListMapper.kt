/*
 * Converts a category list response into one Category by mapping only its first item through the
 * repository's categoryResponseMapper. It yields a Category with empty alias and title when the
 * list has no items.
 */
package ru.melvilor.dmbonus.data.categoriesrx

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse

internal class CategoryListMapper(val repository: CategoryRepositoryImpl) :
    Function<CategoryListResponse, Category> {
    override fun apply(categoryListResponse: CategoryListResponse): Category {
        val category = categoryListResponse.items.firstOrNull()?.let { repository.categoryResponseMapper.toCategory(it) }
        return category ?: Category(alias = "", title = "")
    }
}
