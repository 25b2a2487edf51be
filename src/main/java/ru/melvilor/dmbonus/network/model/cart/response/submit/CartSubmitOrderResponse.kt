/*
 * Holds one order from a cart submit reply as Gson reads it; absent keys stay null.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitOrderResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("entries")
    val entries: List<CartSubmitEntryResponse>?,
    @SerializedName("paymentType")
    val paymentType: String?
)
