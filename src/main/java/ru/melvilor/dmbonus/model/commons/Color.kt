/*
 * Holds three nullable strings and parcels them as three writeString calls, which are read back by
 * readString in the same order.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

/**
 * The properties are var, so instances can change after creation, and data-class equals and
 * hashCode follow the current values.
 */
data class Color(
    var background: String?,
    var text: String?,
    var border: String?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeString accepts null and readString returns it, so nulls round-trip here without a
        // presence flag.
        writeString(background)
        writeString(text)
        writeString(border)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Color> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Color(
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Color>(size)
        }
    }
}
