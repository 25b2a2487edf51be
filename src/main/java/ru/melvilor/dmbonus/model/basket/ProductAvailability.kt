/*
 * Records how many units of a product are available and unavailable, plus optional title, image
 * and prices; Gson reads the JSON key quantity into availableQuantity.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices

/**
 * Parcelize generates the Parcelable code from these constructor properties. unavailableQuantity
 * has no SerializedName, so Gson matches it by its own property name.
 */
@Parcelize
data class ProductAvailability(
    @SerializedName("id")
    val id: String,
    @SerializedName("quantity")
    val availableQuantity: Int,
    val unavailableQuantity: Int,
    val imageUrl: String? = null,
    val title: String? = null,
    val price: Price? = null,
    val oldPrice: Price? = null,
    val prices: Prices? = null
) : Parcelable
