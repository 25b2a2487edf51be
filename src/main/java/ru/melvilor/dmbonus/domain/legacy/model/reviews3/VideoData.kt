/*
 * Pairs a video address with its preview address and writes both to a Parcel as two strings,
 * videoUrl first, so CREATOR must read them in that order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.reviews3

import android.os.Parcel
import android.os.Parcelable

data class VideoData(
    val videoUrl: String,
    val previewUrl: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(videoUrl)
            writeString(previewUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = object : Parcelable.Creator<VideoData> {
            // The !! throws if a string comes back null, and writeToParcel never writes null here
            // because both properties are non-null.
            override fun createFromParcel(parcel: Parcel) = VideoData(
                videoUrl = parcel.readString()!!,
                previewUrl = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoData>(size)
        }
    }
}
