/*
 * Wraps a service order list response: the Meta block plus orders parsed as ServiceOrderReponse
 * items.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.Meta

data class ServiceOrderListResponse(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("orders")
    val orders: List<ServiceOrderReponse>
)
