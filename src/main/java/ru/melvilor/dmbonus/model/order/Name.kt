/*
 * Keeps three optional name parts and parcels them as first, last, middle; createFromParcel must
 * read them back in that same order.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class Name(
    val first: String?,
    val last: String?,
    val middle: String?
) : Parcelable {

    /**
     * Returns zero because only strings are written, none of them file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(last)
        dest.writeString(middle)
    }

    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            // Each readString may return null, matching the nullable fields.
            return Name(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }
}
