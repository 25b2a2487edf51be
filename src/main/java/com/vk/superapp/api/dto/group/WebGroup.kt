/*
 * Carries a group's id, name, photo and numeric type through Android Parcels; writeToParcel and
 * CREATOR both use the order id, name, photo, type.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable

class WebGroup(val name: String, val photo: String, val type: Int, val id: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebGroup> {
        /**
         * Named arguments let the reads follow the write order, id first, while the constructor
         * lists name first.
         */
        override fun createFromParcel(parcel: Parcel) = WebGroup(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            photo = parcel.readString()!!,
            type = parcel.readInt()
        )

        override fun newArray(size: Int): Array<WebGroup?> {
            return arrayOfNulls(size)
        }
    }
}
