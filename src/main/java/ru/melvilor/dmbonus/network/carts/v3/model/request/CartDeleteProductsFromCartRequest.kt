/*
 * Gson request body naming the products to remove, plus a nullable site string.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartDeleteProductsFromCartRequest(
    @SerializedName("products")
    val products: List<Product>,
    @SerializedName("site")
    val site: String?
) {
    /**
     * Each product entry needs an id, while skuId and signs may be null.
     */
    data class Product(
        @SerializedName("id")
        val id: String,
        @SerializedName("skuId")
        val skuId: String?,
        @SerializedName("signs")
        val signs: String?
    )
}
