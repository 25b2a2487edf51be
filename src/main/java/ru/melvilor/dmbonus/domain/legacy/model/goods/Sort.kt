/*
 * Holds an optional popularity string as a hand-written Parcelable. `writeToParcel` and the Parcel
 * constructor must handle the same single field in the same order, and CREATOR rebuilds instances
 * from a Parcel through that constructor.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

data class Sort (
    val popularity: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(popularity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            return Sort(parcel)
        }

        override fun newArray(size: Int): Array<Sort?> {
            return arrayOfNulls(size)
        }
    }
}
