/*
 * Holds optional image references and a dummy flag, all with defaults so Picture() is an empty
 * placeholder. It parcels the four strings in declaration order, then the flag as an int.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class Picture(
    val title: String? = null,
    val original: String? = null,
    val web: String? = null,
    val thumbnail: String? = null,
    val dummy: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Picture> {
            override fun createFromParcel(parcel: Parcel): Picture {
                // Any string may come back null, and dummy is rebuilt from the int: 0 gives false,
                // any other value true, matching the 1 or 0 written below.
                return Picture(
                    title = parcel.readString(),
                    original = parcel.readString(),
                    web = parcel.readString(),
                    thumbnail = parcel.readString(),
                    dummy = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Picture?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Inside with(parcel) the Parcel is the receiver; this@Picture marks each value as the
     * Picture's own property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(this@Picture.title)
        writeString(this@Picture.original)
        writeString(this@Picture.web)
        writeString(this@Picture.thumbnail)
        writeInt(if (this@Picture.dummy) 1 else 0)
    }
}
