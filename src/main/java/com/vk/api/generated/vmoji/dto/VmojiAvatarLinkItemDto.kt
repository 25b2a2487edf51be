/*
 * Holds one optional background string read from JSON and parcels it as a single string, so a null
 * background comes back as null.
 */
package com.vk.api.generated.vmoji.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VmojiAvatarLinkItemDto(
    @SerializedName("background")
    val background: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, and the matching readString in CREATOR returns it unchanged,
        // so the default null value survives the round trip.
        out.writeString(background)
    }
    companion object {
        @JvmField
        val CREATOR = object :
                Parcelable.Creator<VmojiAvatarLinkItemDto> {
            override fun createFromParcel(parcel: Parcel): VmojiAvatarLinkItemDto =
                    VmojiAvatarLinkItemDto(background = parcel.readString())

            override fun newArray(size: Int): Array<VmojiAvatarLinkItemDto?> =
                    arrayOfNulls(size)
        }
    }
}
