/*
 * Gson model for one delivery entry of a cart, pairing a product with its quantity, prices and a
 * lastStock flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartDeliveryEntriesResponse(
    @SerializedName("product")
    val product: CartProductsResponse?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("prices")
    val prices: CartProductPricesResponse?,
    @SerializedName("lastStock")
    val lastStock: Boolean?
)
