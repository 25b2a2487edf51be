/*
 * Maps one product entry from JSON through Gson into a code, pictures, quantity, title and prices;
 * the old_price key fills oldPrice.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * Only code and quantity are non-null; pictures, title, price and oldPrice accept null.
 */
data class ProductItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("pictures")
    val pictures: List<PictureResponse>?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("old_price")
    val oldPrice: Price?
)
