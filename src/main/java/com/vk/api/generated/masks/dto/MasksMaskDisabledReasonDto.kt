/*
 * Holds the reason a mask is disabled as optional title, subtitle and url strings, filled by Gson
 * and carried through Android parcels. Writer and CREATOR use the same three-string order.
 */
package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Object that describes disabling mask
 *
 * @param title - disabling title
 * @param subtitle - disabling subtitle
 */
data class MasksMaskDisabledReasonDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The layout matches MasksMaskDisabledDto, but the two types have separate creators, so each
     * parcel must be read back as the type that wrote it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasksMaskDisabledReasonDto> = object : Parcelable.Creator<MasksMaskDisabledReasonDto> {
            // Each readString may return null, which fits the nullable fields without any flag
            // handling.
            override fun createFromParcel(parcel: Parcel): MasksMaskDisabledReasonDto = MasksMaskDisabledReasonDto(
                title = parcel.readString(),
                subtitle = parcel.readString(),
                url = parcel.readString()
            )

            override fun newArray(size: Int): Array<MasksMaskDisabledReasonDto?> = arrayOfNulls(size)
        }
    }
}
