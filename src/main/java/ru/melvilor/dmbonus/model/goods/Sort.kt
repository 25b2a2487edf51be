/*
 * Holds the popularity sort value and parcels it as a single nullable string.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

data class Sort(
    val popularity: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only field, so the creator reads back one string.
        parcel.writeString(popularity)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Sort> {
            override fun createFromParcel(parcel: Parcel): Sort {
                return Sort(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Sort?> {
                return arrayOfNulls(size)
            }
        }
    }
}
