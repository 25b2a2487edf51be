/*
 * Carries two widget flags through an Android Parcel, encoding each Boolean as one byte.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

data class WidgetSettings(
    val isEnabled: Boolean,
    val isUnremovable: Boolean,
) : Parcelable {

    /**
     * Any nonzero byte reads back as true. Writing isEnabled=true and isUnremovable=false gives
     * bytes 1 and 0, which restore true and false only if they are read in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeByte(if (isUnremovable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetSettings> {
        override fun createFromParcel(parcel: Parcel): WidgetSettings {
            return WidgetSettings(parcel)
        }

        override fun newArray(size: Int): Array<WidgetSettings?> {
            return arrayOfNulls(size)
        }
    }
}
