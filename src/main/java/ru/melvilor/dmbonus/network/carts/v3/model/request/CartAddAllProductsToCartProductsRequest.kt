/*
 * Gson request item that pairs one product code with the quantity to add to the cart.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartAddAllProductsToCartProductsRequest (

    @SerializedName("productCode")
    val productCode: String,

    @SerializedName("quantity")
    val quantity: Int,

)
