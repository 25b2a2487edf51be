/*
 * Describes a disabled mask with a title, subtitle and url, all optional. Gson fills it from JSON,
 * and it parcels as three strings in fixed order.
 */
package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Object that describes disabling mask
 */
data class MasksMaskDisabledDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so no presence flags are needed and the layout is always three
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasksMaskDisabledDto> = object : Parcelable.Creator<MasksMaskDisabledDto> {
            // Reads in the same title, subtitle, url order the writer used, so a null written for
            // any field comes back as null.
            override fun createFromParcel(parcel: Parcel): MasksMaskDisabledDto = MasksMaskDisabledDto(
                title = parcel.readString(),
                subtitle = parcel.readString(),
                url = parcel.readString()
            )

            override fun newArray(size: Int): Array<MasksMaskDisabledDto?> = arrayOfNulls(size)
        }
    }
}
