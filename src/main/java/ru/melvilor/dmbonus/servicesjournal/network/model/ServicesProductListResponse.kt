/*
 * Wraps a list of service products together with the response's meta block.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class ServicesProductListResponse(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("products")
    val products: List<ServicesProductResponse>
)
