/*
 * Gson request body for a courier address that nests a CartSetCourierRequest.Point and adds city,
 * street, house, flat, porch, code and extra text; floor and privateProperty are the only fields
 * that take null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartCourierAddressRequest(

    @SerializedName("point")
    val point: CartSetCourierRequest.Point,

    @SerializedName("city")
    val city: String,

    @SerializedName("street")
    val street: String,

    @SerializedName("house")
    val house: String,

    @SerializedName("flat")
    val flat: String,

    @SerializedName("porch")
    val porch: String,

    @SerializedName("floor")
    val floor: Int?,

    @SerializedName("additionalInformation")
    val additionalInformation: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("privateProperty")
    val privateProperty: Boolean?
)
