/*
 * Holds the title, subtitle and reason for a web app placeholder and parcels them as two strings
 * followed by the reason's integer code, which the nested Creator reads back in that order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import parcelutil.ParcelStrings

data class WebAppPlaceholderInfo(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val reason: Reason
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        // The explicit code is written rather than the ordinal, so Reason.from maps it back no
        // matter how the constants are ordered.
        dest.writeInt(reason.code)
    }

    enum class Reason(val code: Int) {
        UNKNOWN(0), NOT_AVAILABLE(1), BLOCKED(2);

        companion object {
            /**
             * An unknown code falls back to UNKNOWN, so code 5 gives UNKNOWN instead of throwing.
             */
            fun from(code: Int): Reason = values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

    class Creator : Parcelable.Creator<WebAppPlaceholderInfo> {
        override fun createFromParcel(parcel: Parcel): WebAppPlaceholderInfo {
            return WebAppPlaceholderInfo(
                ParcelStrings.readNonNullString(parcel),
                parcel.readString()!!,
                Reason.from(parcel.readInt())
            )
        }

        override fun newArray(size: Int): Array<WebAppPlaceholderInfo?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
