/*
 * Holds the required character id of a vmoji sticker and passes it through an Android Parcel as a
 * single string.
 */
package com.vk.api.generated.stickers.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickersStickerVmojiDto(
    @SerializedName("character_id")
    val characterId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(characterId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickersStickerVmojiDto> = object : Parcelable.Creator<StickersStickerVmojiDto> {
            override fun createFromParcel(parcel: Parcel): StickersStickerVmojiDto = StickersStickerVmojiDto(
                characterId = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<StickersStickerVmojiDto?> = arrayOfNulls(size)
        }
    }
}
