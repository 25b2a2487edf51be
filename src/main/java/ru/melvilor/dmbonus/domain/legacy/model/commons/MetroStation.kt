/*
 * Pairs a station title with its MetroLine and exposes both through MetroInfo, where lineColor is
 * read from the line. In a Parcel the title comes first, and the line's two strings follow inline
 * with no null flag because line is never null. createFromParcel hands the same parcel on to
 * MetroLine.CREATOR to read them.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.store.MetroInfo

data class MetroStation(
    override val title: String,
    val line: MetroLine
) : MetroInfo, Parcelable {

    override val lineColor: String get() = line.color

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(title)
            line.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MetroStation(title=$title, line=$line)"
    }

    companion object CREATOR : Parcelable.Creator<MetroStation> {
        override fun createFromParcel(parcel: Parcel): MetroStation {
            return MetroStation(
                title = parcel.readString()!!,
                line = MetroLine.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MetroStation?> {
            return arrayOfNulls(size)
        }
    }
}
