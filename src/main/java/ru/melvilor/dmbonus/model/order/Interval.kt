/*
 * Holds an optional from/to pair of strings and parcels them in that order, with createFromParcel
 * reading from first and to second.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class Interval(
        val from: String?,
        val to: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Interval> {
        override fun createFromParcel(parcel: Parcel): Interval {
            return Interval(
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size filled with null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Interval?> {
            return arrayOfNulls(size)
        }
    }
}
