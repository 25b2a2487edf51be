/*
 * Holds a metro line's title and color as a Parcelable; writeToParcel and createFromParcel must
 * keep the same order, title then color.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class MetroLine(
    val title: String,
    val color: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetroLine> {
            override fun createFromParcel(parcel: Parcel): MetroLine {
                // Both strings are read with !!, so a null in either slot throws instead of
                // building a line.
                return MetroLine(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MetroLine?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(color)
    }
}
