package ru.melvilor.dmbonus.domain.categories

interface CategoryRemoteSource {
    /**
     * The outer list and each element may be null, so callers check both.
     */
    suspend fun fetchCategories(categoryId: String, filterData: List<FilterDataModel>?): List<ru.melvilor.dmbonus.category.domain.LoadCategoryListResponse?>?
    suspend fun fetchCategoriesByFilter(categoryId: String): ru.melvilor.dmbonus.category.domain.LoadCategoryListResponse
}
