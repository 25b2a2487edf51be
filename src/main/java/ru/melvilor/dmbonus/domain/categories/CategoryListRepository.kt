package ru.melvilor.dmbonus.domain.categories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.o
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse

@Deprecated("Use CategoryRepository")
interface CategoryListRepository {

	/**
	 * Deprecated in favour of CategoryRepository. Takes categoryIds as one string.
	 */
	fun getCategory(categoryIds: String) : o

	fun getCategories(categoryId: String) : Single<CategoryListResponse>

}
