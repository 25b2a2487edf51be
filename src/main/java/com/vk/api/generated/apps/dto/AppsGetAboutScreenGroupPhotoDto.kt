/*
 * Holds one photo variant as a URL plus a width and a height, parcelled as a string followed by
 * two ints.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AppsGetAboutScreenGroupPhotoDto(
    @SerializedName("url")
    private val url: String,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    public companion object CREATOR : Parcelable.Creator<AppsGetAboutScreenGroupPhotoDto> {
        /**
         * Named arguments are evaluated in source order, so url, width and height are read in the
         * order writeToParcel wrote them. Reordering the arguments would misread the parcel.
         */
        public override fun createFromParcel(parcel: Parcel): AppsGetAboutScreenGroupPhotoDto =
            AppsGetAboutScreenGroupPhotoDto(
                url = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
            )

        public override fun newArray(size: Int): Array<AppsGetAboutScreenGroupPhotoDto?> =
            arrayOfNulls(size)
    }
}
