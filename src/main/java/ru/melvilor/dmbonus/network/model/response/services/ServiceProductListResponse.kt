/*
 * Gson model pairing a server list of service products with its Meta block.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.Meta

data class ServiceProductListResponse(

    @SerializedName("meta")
    val meta: Meta,

    @SerializedName("products")
    val products: List<ServiceProductResponse>
)
