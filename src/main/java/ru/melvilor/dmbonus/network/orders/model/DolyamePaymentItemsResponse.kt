/*
 * One entry of the items list in DolyamePaymentDataResponse, read by Gson; an absent key gives
 * null.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

data class DolyamePaymentItemsResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("sku") val sku: String?
)
