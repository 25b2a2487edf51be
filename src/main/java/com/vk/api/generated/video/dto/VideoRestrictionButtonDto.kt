/*
 * Holds a restriction button, made of an optional action and a title, as read by Gson, and parcels
 * it for Android. The action is written as a 1/0 flag followed by ActionDto's own name-based data,
 * and the title is written with writeString. RestrictionButtonCreator reads the flag, the action
 * and the title in that order.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoRestrictionButtonDto(
    @SerializedName("action")
    private val action: ActionDto? = null,
    @SerializedName("title")
    private val title: String? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            action?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(title)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * @param value - play
     */
    enum class ActionDto(
        val value: String,
    ) : Parcelable {
        /**
         * Gson maps the JSON string "play" to PLAY through this annotation.
         */
        @SerializedName("play")
        PLAY("play"),
    ;
        /**
         * Only the constant's name goes into the parcel, and ActionDtoCreator restores it with
         * valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionDto> = ActionDtoCreator()
        }

        class ActionDtoCreator : Parcelable.Creator<ActionDto> {
            /**
             * An unknown name makes valueOf throw IllegalArgumentException, and a null string
             * fails at the !!.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ActionDto?> =
                arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoRestrictionButtonDto> = RestrictionButtonCreator()
    }

    class RestrictionButtonCreator : Parcelable.Creator<VideoRestrictionButtonDto> {
        /**
         * A flag of 0 leaves action null without reading an ActionDto. The title is read next
         * either way.
         */
        override fun createFromParcel(parcel: Parcel) = VideoRestrictionButtonDto(
            action = if (parcel.readInt() == 0) null else ActionDto.CREATOR.createFromParcel(parcel),
            title = parcel.readString()
        )

        override fun newArray(size: Int): Array<VideoRestrictionButtonDto?> =
            arrayOfNulls(size)
    }
}
