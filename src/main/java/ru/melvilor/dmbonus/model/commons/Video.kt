/*
 * Carries a video's id, type and url through a Parcel as three strings in a fixed order, which
 * createFromParcel reads back in that same order.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcelable

data class Video(
        val id: String,
        val type: String,
        val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // The !! calls hold for parcels written by writeToParcel, which always writes three
            // non-null strings; a null string here would throw.
            override fun createFromParcel(source: android.os.Parcel): Video = Video(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(type)
            writeString(url)
        }
    }
}
