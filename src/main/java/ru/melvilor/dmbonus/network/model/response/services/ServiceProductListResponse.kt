package ru.melvilor.dmbonus.network.model.response.services

import fg.b_2
import ru.melvilor.dmbonus.model.Meta

/**
 * Both fields are non-null, so having no products means an empty list, never null.
 */
data class ServiceProductListResponse(

    @b_2("meta")
    val meta: Meta,

    @b_2("products")
    val products: List<ServiceProductResponse>
)
