/*
 * Gson fills this class with the delivery address from a cart-submit response.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so an absent key leaves null; floor is the only integer field, and
 * point nests a CartSubmitPointResponse.
 */
data class CartSubmitAddressResponse(

    @SerializedName("additionalInformation")
    val additionalInformation: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("code")
    val code: String?,

    @SerializedName("flat")
    val flat: String?,

    @SerializedName("floor")
    val floor: Int?,

    @SerializedName("house")
    val house: String?,

    @SerializedName("point")
    val point: CartSubmitPointResponse?,

    @SerializedName("porch")
    val porch: String?,

    @SerializedName("street")
    val street: String?
)
