/*
 * Coordinates for a courier address, with latitude and longitude sent as strings.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartBuyNowCourierPointRequest(
    @SerializedName("lat")
    val lat: String,

    @SerializedName("lon")
    val lon: String
)
