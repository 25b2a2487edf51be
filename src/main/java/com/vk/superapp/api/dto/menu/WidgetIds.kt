/*
 * Carries four widget identifiers across an Android Parcel. CREATOR builds objects through the
 * Parcel constructor, which must read fields in the same order writeToParcel writes them: uid, id,
 * peerId, ownerId.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import util.ParcelStrings

data class WidgetIds(
    val uid: String,
    val id: Int,
    val peerId: String,
    val ownerId: String,
) : Parcelable {

    /**
     * If the parcel holds a null for peerId or ownerId, the !! throws NullPointerException instead
     * of building a WidgetIds.
     */
    constructor(parcel: Parcel) : this(
        ParcelStrings.readString(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(id)
        parcel.writeString(peerId)
        parcel.writeString(ownerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetIds> {
        override fun createFromParcel(parcel: Parcel): WidgetIds {
            return WidgetIds(parcel)
        }

        override fun newArray(size: Int): Array<WidgetIds?> {
            return arrayOfNulls(size)
        }
    }
}
