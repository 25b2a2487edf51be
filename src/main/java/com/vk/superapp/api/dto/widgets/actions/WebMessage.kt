/*
 * Holds an optional message text and payload plus a confirmation flag, and round-trips them
 * through a Parcel in a fixed order that CREATOR reads back.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

data class WebMessage(
    val text: String?,
    val payload: String?,
    val showConfirmation: Boolean
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(payload)
        // The flag goes into the Parcel as 1 or 0; the constructor treats only 1 as true, so any
        // other stored int reads back as false.
        parcel.writeInt(if (showConfirmation) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = WebMessageCreator()
    }

    class WebMessageCreator : Parcelable.Creator<WebMessage> {
        override fun createFromParcel(parcel: Parcel): WebMessage {
            return WebMessage(parcel)
        }

        override fun newArray(size: Int): Array<WebMessage?> {
            return arrayOfNulls(size)
        }
    }
}
