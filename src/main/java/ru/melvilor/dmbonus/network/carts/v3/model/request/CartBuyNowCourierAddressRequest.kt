/*
 * Gson request body for the courier delivery address of a buy-now order. It nests the coordinates
 * as a point object next to the street and flat fields.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and floor is sent as a JSON number while the other parts are strings.
 */
data class CartBuyNowCourierAddressRequest(
    @SerializedName("point")
    val point: CartBuyNowCourierPointRequest,

    @SerializedName("street")
    val street: String,

    @SerializedName("house")
    val house: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("flat")
    val flat: String,

    @SerializedName("porch")
    val porch: String,

    @SerializedName("floor")
    val floor: Int,

    @SerializedName("additionalInformation")
    val additionalInformation: String
)
