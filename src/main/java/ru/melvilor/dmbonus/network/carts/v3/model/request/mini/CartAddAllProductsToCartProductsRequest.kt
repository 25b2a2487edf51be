/*
 * One entry of the bulk add request: a nullable skuId plus a quantity.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request.mini

import com.google.gson.annotations.SerializedName

data class CartAddAllProductsToCartProductsRequest(
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("quantity") val quantity: Int
)
