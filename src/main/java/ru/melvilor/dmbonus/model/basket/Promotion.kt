/*
 * Holds a basket promotion as mapped from JSON, with discountPrice taken from the discount_price
 * key, and lets it be passed through Android parcels. writeToParcel and the Parcel constructor
 * must stay in step: each handles the same fields in the same order, with an int flag written
 * ahead of discount, items and messages.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.basket.Period
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class Promotion(
    val active: Boolean = true,
    val applicability: String? = null,
    val code: String? = null,
    val description: String? = null,
    val discount: Int? = 0,
    @SerializedName("discount_price")
    val discountPrice: Price?,
    val items: List<Goods>? = null,
    val messages: PromotionMessage? = null,
    val period: Period? = null,
    val title: String? = null,
    val type: String? = null,
    val url: String? = null
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them; each int flag decides whether
     * the values after it belong to that field, so any mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readParcelable(Promotion::class.java.classLoader),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Items are stored as a size followed by each parcelable
            val size = parcel.readInt()
            // For a list of two goods the parcel holds 1, then 2, then both goods, so size is 2
            // here.
            val list = ArrayList<Goods?>(size)
            repeat(size) { list.add(parcel.readParcelable(Promotion::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            (list as List<Goods>)
        },
        if (parcel.readInt() != 0) PromotionMessage.createFromParcel(parcel) else null,
        parcel.readParcelable(Promotion::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(applicability)
        parcel.writeString(code)
        parcel.writeString(description)
        // A discount of 5 is written as 1 then 5, while null is written as a single 0, matching
        // the constructor's read.
        discount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // writeParcelable records the class name and handles null itself, so discountPrice and
        // period need no separate flag.
        parcel.writeParcelable(discountPrice, flags)
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: parcel.writeInt(0)
        messages?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(period, flags)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
