package ru.melvilor.dmbonus.model.goods

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.commons.Price

/**
 * A box of a product: several pieces sold together at a discount. RealVariants fills the ids,
 * title and total price of the goods' box; isSelected marks the box picked in the box selection.
 */
@Parcelize
data class Box(
    @SerializedName("sid") var sid: String = "",
    @SerializedName("gid") var gid: String? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("count") val count: Int? = null,
    @SerializedName("dm_bonus") val dm_bonus: Float? = null,
    @SerializedName("price") val price: Price? = null,
    @SerializedName("totalPrice") var totalPrice: Price? = null,
    @SerializedName("discountPercent") val discountPercent: Float? = null,
    var isSelected: Boolean = false,
) : Parcelable
