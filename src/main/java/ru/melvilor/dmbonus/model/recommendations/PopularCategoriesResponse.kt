/*
 * Response body holding a list of popular categories.
 */
package ru.melvilor.dmbonus.model.recommendations

import ru.melvilor.dmbonus.model.category.response.CategoryResponse

data class PopularCategoriesResponse(
    val categories: List<CategoryResponse>
)
