/*
 * Describes a point of service's working hours as free text plus separate opening and closing
 * times.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceWorkResponse (
    @SerializedName("description") val description: String?,
    @SerializedName("open") val open: CartPointOfServiceWorkWorkTimeResponse?,
    @SerializedName("close") val close: CartPointOfServiceWorkWorkTimeResponse?
)
