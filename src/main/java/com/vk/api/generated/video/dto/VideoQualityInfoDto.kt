/*
 * Holds a quality number and its list of string params, and parcels them. The quality goes behind
 * a 1/0 presence flag. The list is written with the Parcel's string-list methods, and
 * QualityInfoCreator reads both back in the same order.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoQualityInfoDto(
    @SerializedName("quality")
    private val quality: Int? = null,
    @SerializedName("params")
    private val params: List<String>? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            quality?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // writeStringList writes -1 for a null list, and createStringArrayList turns that back
            // into null, so the list needs no separate flag.
            writeStringList(params)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoQualityInfoDto> = QualityInfoCreator()
    }

    class QualityInfoCreator : Parcelable.Creator<VideoQualityInfoDto> {
        override fun createFromParcel(parcel: Parcel) = VideoQualityInfoDto(
            quality = if (parcel.readInt() == 0) null else parcel.readInt(),
            params = parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<VideoQualityInfoDto?> =
            arrayOfNulls(size)
    }
}
