/*
 * Delivery mode of an express filter, written to a Parcel by its constant name.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable

enum class ExpressMode : Parcelable {
    INSTORE, COURIER, NOTSET;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpressMode> {
        override fun createFromParcel(parcel: Parcel): ExpressMode {
            // valueOf needs the exact name that writeToParcel stored, so an unknown name makes
            // valueOf throw and a null string fails the !! check.
            return ExpressMode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExpressMode?> {
            return arrayOfNulls(size)
        }
    }

}
