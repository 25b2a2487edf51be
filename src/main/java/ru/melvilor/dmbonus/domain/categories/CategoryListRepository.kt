/*
 * Deprecated RxJava interface that loads one category, or a category list response, each as a
 * Single keyed by a string.
 */
package ru.melvilor.dmbonus.domain.categories

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse

@Deprecated("Use CategoryRepository")
interface CategoryListRepository {

	fun getCategory(categoryIds: String) : Single<Category>

	fun getCategories(categoryId: String) : Single<CategoryListResponse>

}
