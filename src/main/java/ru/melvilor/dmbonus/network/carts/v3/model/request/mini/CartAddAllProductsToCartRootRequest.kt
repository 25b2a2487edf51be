/*
 * Bulk add body: a list of item entries plus a single request-wide excludeOutOfStockProducts flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request.mini

import com.google.gson.annotations.SerializedName

data class CartAddAllProductsToCartRootRequest(
    @SerializedName("items") val items: List<CartAddAllProductsToCartProductsRequest>,
    @SerializedName("excludeOutOfStockProducts") val excludeOutOfStockProducts: Boolean
)
