/*
 * Gson request body that lists the product items to add to the cart, together with the
 * excludeOutOfStockProducts flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartAddAllProductsToCartRootRequest (

    @SerializedName("items")
    val items: List<CartAddAllProductsToCartProductsRequest>,

    @SerializedName("excludeOutOfStockProducts")
    val excludeOutOfStockProducts: Boolean,

)
