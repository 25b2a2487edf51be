/*
 * Carries an hour and minute pair between Android components by writing both as ints to a Parcel.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class Time(val hours: Int, val minutes: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hours)
        dest.writeInt(minutes)
    }

    companion object CREATOR : Parcelable.Creator<Time> {

        override fun createFromParcel (parcel: Parcel) : Time {
            // Reads hours first and then minutes, matching the order in writeToParcel; changing
            // one side only would swap the fields.
            return Time(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}
