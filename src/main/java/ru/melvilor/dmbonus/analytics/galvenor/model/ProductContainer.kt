/*
 * Cart line item that Gson writes as product, count and pricePerItem. GalvenorApi.setCartItemList
 * takes a list of these.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

import com.google.gson.annotations.SerializedName

data class ProductContainer(
    @SerializedName("product")
    val product: Product,
    @SerializedName("count")
    val count: Int,
    @SerializedName("pricePerItem")
    val price: Double
)
