/*
 * Holds one line item's unit price, count, discount percent, total and promo type as parsed by
 * Gson, and carries them across Android components as a Parcelable. Each field is written as an
 * int presence flag followed by its value only when it is non-null. Nested prices go through
 * Price's own parcel code, and the promo type is stored as its enum constant name.
 */
package ru.melvilor.dmbonus.domain.legacy.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class PricePerItem(
	@SerializedName("price") val price : Price?,
	@SerializedName("count") val count : Int?,
	@SerializedName("discountPercent") val discountPercent : Double?,
	@SerializedName("total") val total : Price?,
	@SerializedName("promo_type") val promoType: PromoType?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a 0 flag gives null
     * without consuming a value. PromoType.valueOf throws if the stored name does not match a
     * current constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it != 0) PromoType.valueOf(parcel.readString()!!) else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Price writes its fields inline right after the flag, so Price.CREATOR in the
            // constructor must read them back from the same position.
            price.writeToParcel(parcel, flags)
        }
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (discountPercent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercent)
        }
        if (total == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
        if (promoType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Storing the name rather than the ordinal keeps parcels readable if the constants are
            // reordered.
            parcel.writeString(promoType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PricePerItem> {
            override fun createFromParcel(parcel: Parcel): PricePerItem {
                return PricePerItem(parcel)
            }

            override fun newArray(size: Int): Array<PricePerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
