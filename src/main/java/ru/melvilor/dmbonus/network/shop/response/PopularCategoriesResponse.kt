/*
 * Wraps a list of Category objects under the categories field.
 */
package ru.melvilor.dmbonus.network.shop.response

import ru.melvilor.dmbonus.model.catalog.Category

data class PopularCategoriesResponse(
    val categories: List<Category>
)
