package ru.melvilor.dmbonus.network.model.response.services

import fg.b_2
import ru.melvilor.dmbonus.model.Meta

/**
 * The list is annotated as categories, not serviceCategories; both fields are non-null.
 */
data class ServicesCategoriesResponse(

    @b_2("meta")
    val meta: Meta,

    @b_2("categories")
    val serviceCategories: List<ServiceCategoryResponse>
)
