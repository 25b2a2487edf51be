/*
 * Holds a metro line's title and color and writes both as strings to a Parcel, title first.
 * CREATOR reads them back in the same order. Both fields are non-null, so a null string on read
 * fails at the !!.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

data class MetroLine(
    val title: String,
    val color: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(color)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetroLine> {
        override fun createFromParcel(parcel: Parcel): MetroLine {
            return MetroLine(
                title = parcel.readString()!!,
                color = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MetroLine?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MetroLine(title=$title, color=$color)"
    }
}
