/*
 * Gson response listing product categories, each with an order, alias and title plus the goods it
 * holds. The products list is non-null and defaults to empty when built in Kotlin.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class CategoriesPetProfileResponse(
        @SerializedName("items") val items: List<Product>? = null
) {

    data class Product(
            @SerializedName("order") val order: Int? = null,
            @SerializedName("alias") val alias: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("products") val products: List<Goods> = emptyList()
    )
}
