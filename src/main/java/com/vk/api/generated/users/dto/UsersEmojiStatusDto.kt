/*
 * Describes a user's emoji status (emoji id, event name, image set, title, optional text and
 * optional link button), read from JSON via Gson and sent between Android components as a
 * Parcelable. emojiId, eventName, image and title are non-null, so the creator asserts eventName
 * and title with !!, and a missing value raises an exception while reading. The image list is
 * written as a count followed by each element in order, and the button sits behind a 0/1 presence
 * flag. UsersEmojiStatusDtoCreator decodes both in the same sequence.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import com.vk.api.generated.photos.dto.PhotosImageDto

data class UsersEmojiStatusDto(
    @SerializedName("emoji_id")
    private val emojiId: Int,
    @SerializedName("event_name")
    private val eventName: String,
    @SerializedName("image")
    private val image: List<PhotosImageDto>,
    @SerializedName("title")
    private val title: String,
    @SerializedName("text")
    private val text: String? = null,
    @SerializedName("button")
    private val button: BaseLinkButtonDto? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(emojiId)
            writeString(eventName)
            // The size goes first so createFromParcel knows how many PhotosImageDto entries to
            // read back; an empty list writes just 0.
            writeInt(image.size)
            image.forEach { it.writeToParcel(out, flags) }
            writeString(title)
            writeString(text)
            if (button == null) {
                writeInt(0)
            } else {
                writeInt(1)
                button.writeToParcel(out, flags)
            }
        }
    }

    class UsersEmojiStatusDtoCreator : Parcelable.Creator<UsersEmojiStatusDto> {
        override fun createFromParcel(parcel: Parcel): UsersEmojiStatusDto = UsersEmojiStatusDto(
            parcel.readInt(),
            parcel.readString()!!,
            mutableListOf<PhotosImageDto>().apply {
                repeat(parcel.readInt()) {
                    add(PhotosImageDto.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> BaseLinkButtonDto.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<UsersEmojiStatusDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsersEmojiStatusDto> = UsersEmojiStatusDtoCreator()
    }
}
