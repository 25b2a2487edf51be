/*
 * Order returned on cart submit with its code, payment type string and entry list, which Gson
 * leaves null when absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitOrderResponse (
    @SerializedName("code")
    val code: String?,
    @SerializedName("entries")
    val entries: List<CartSubmitEntryResponse>?,
    @SerializedName("paymentType")
    val paymentType: String?
)
