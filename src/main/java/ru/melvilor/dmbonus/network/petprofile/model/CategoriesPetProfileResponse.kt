/*
 * Gson model for getCategories, where each item is an ordered, titled category holding its
 * products as the app's Goods type. products defaults to an empty list when the key is missing,
 * but an explicit JSON null is written by reflection and bypasses that default.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class CategoriesPetProfileResponse(
    @SerializedName("items")
    val items: List<Product>? = null
) {
    data class Product(
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("alias")
        val alias: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("products")
        val products: List<Goods> = emptyList()
    )
}
