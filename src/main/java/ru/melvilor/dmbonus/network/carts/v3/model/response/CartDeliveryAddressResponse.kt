/*
 * Gson maps a delivery address: a nested coordinate point, text fields and a privateProperty flag,
 * all nullable.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * house, flat, porch and floor are Strings, so a JSON string or number is kept as text without
 * numeric parsing.
 */
data class CartDeliveryAddressResponse(
    @SerializedName("point")
    val point: CartDeliveryAddressPointResponse?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("house")
    val house: String?,
    @SerializedName("flat")
    val flat: String?,
    @SerializedName("porch")
    val porch: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("additionalInformation")
    val additionalInformation: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("privateProperty")
    val privateProperty: Boolean?
)
