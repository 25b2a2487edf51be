/*
 * Describes a sticker pack link item, a required vmoji flag and an optional background string, and
 * parcels them in that order.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickersPackLinkItemDto(
    @SerializedName("is_vmoji")
    val isVmoji: Boolean,
    @SerializedName("background")
    val background: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats
            // any non-zero value as true.
            writeInt(if (isVmoji) 1 else 0)
            writeString(background)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersPackLinkItemDto> = object : Parcelable.Creator<StickersPackLinkItemDto> {
            override fun createFromParcel(parcel: Parcel): StickersPackLinkItemDto = StickersPackLinkItemDto(
                isVmoji = parcel.readInt() != 0,
                background = parcel.readString(),
            )

            override fun newArray(size: Int): Array<StickersPackLinkItemDto?> = arrayOfNulls(size)
        }
    }
}
