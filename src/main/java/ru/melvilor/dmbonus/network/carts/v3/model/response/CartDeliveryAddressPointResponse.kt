/*
 * Gson fills latitude and longitude as nullable doubles; either can be absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartDeliveryAddressPointResponse(
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?
)
