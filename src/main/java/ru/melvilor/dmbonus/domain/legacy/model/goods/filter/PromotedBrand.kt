/*
 * A brand id with a popularity flag, parcelled as a string followed by an int.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class PromotedBrand(
    val id: String,
    val byPopularity: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The boolean is stored as 1 or 0, and any nonzero int read back gives true.
        parcel.writeInt(if (byPopularity) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotedBrand> {
        override fun createFromParcel(parcel: Parcel): PromotedBrand {
            return PromotedBrand(
                parcel.readString().orEmpty(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PromotedBrand?> {
            return arrayOfNulls(size)
        }
    }
}
