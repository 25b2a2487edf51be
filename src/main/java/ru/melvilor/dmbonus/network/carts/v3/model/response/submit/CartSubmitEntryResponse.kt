/*
 * Gson model of one order entry, a product and its count, either null if absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitEntryResponse (
    @SerializedName("count")
    val count: Int?,
    @SerializedName("product")
    val product: CartSubmitProductResponse?
)
