/*
 * Pairs a station title with its MetroLine and parcels them as one flat sequence: the title
 * string, then the line's own fields, with no marker between them.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class MetroStation(
    val title: String,
    val line: MetroLine,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetroStation> {
            override fun createFromParcel(parcel: Parcel): MetroStation {
                val title = parcel.readString()!!
                // The line is read inline through MetroLine's creator, so it consumes exactly the
                // two strings MetroLine.writeToParcel put after the title.
                val line = MetroLine.CREATOR.createFromParcel(parcel)
                return MetroStation(
                    title = title,
                    line = line,
                )
            }

            override fun newArray(size: Int): Array<MetroStation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        line.writeToParcel(out, flags)
    }
}
