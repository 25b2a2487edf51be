/*
 * Holds a brand id and a popularity flag, parcelled as a string and then an int.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class PromotedBrand(
    val id: String,
    val byPopularity: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The flag travels as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt(if (byPopularity) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotedBrand> = object : Parcelable.Creator<PromotedBrand> {
            override fun createFromParcel(parcel: Parcel) = PromotedBrand(
                id = parcel.readString()!!,
                byPopularity = parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<PromotedBrand?> = arrayOfNulls(size)
        }
    }
}
