package ru.melvilor.dmbonus.domain.categories

import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse

interface CategoryRemoteSource {
    /** The categories of [alias] (or the root), for the given pets only when they are given. */
    suspend fun fetchCategories(alias: String?, pets: List<String>?): List<CategoryData>
    suspend fun fetchCategoriesByFilter(alias: String): CategoryListResponse
}
