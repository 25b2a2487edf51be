/*
 * Gson model for one link entry: the JSON key "products" fills goods and "id" fills analyticsId,
 * while the other keys match the property names.
 */
package ru.melvilor.dmbonus.model.birthdaysecond

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class CatalogLink(
    @SerializedName("title")
    val title: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("products")
    val goods: List<Goods>,
    @SerializedName("id")
    val analyticsId: String
)
