/*
 * Wraps one optional sector string, parcelled with a single writeString and read back with
 * readString, so a null sector stays null.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class PickupArea(
    val sector : String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PickupArea> {
        override fun createFromParcel(parcel: Parcel): PickupArea {
            return PickupArea(parcel.readString())
        }

        override fun newArray(size: Int): Array<PickupArea?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sector)
    }
}
