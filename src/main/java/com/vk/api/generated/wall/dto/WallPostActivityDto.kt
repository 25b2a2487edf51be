/*
 * Models a wall post activity with an optional extension object, a type string and a discriminator
 * enum, all read from JSON by Gson, and flattens them into a Parcel. writeToParcel writes each
 * nullable object as a 0 or 1 presence int followed by that object's own parcel data. CREATOR
 * reads the fields back in the same order, so adding or reordering fields needs matching changes
 * on both sides.
 */
package com.vk.api.generated.wall.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.classifieds.dto.ClassifiedsBottomExtensionDto

data class WallPostActivityDto(
    @SerializedName("classifieds_bottom_extension")
    val classifiedsBottomExtension: ClassifiedsBottomExtensionDto? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("discriminator")
    val discriminator: DiscriminatorDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 on its own means null. A 1 is followed by the nested object's data, which
        // createFromParcel reads through ClassifiedsBottomExtensionDto.CREATOR only after it sees
        // a nonzero int.
        if (classifiedsBottomExtension == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            classifiedsBottomExtension.writeToParcel(out, flags)
        }
        out.writeString(type)
        if (discriminator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discriminator.writeToParcel(out, flags)
        }
    }

    /**
     * SerializedName maps each JSON string to a constant for Gson, but parcelling uses the Kotlin
     * constant name rather than value, and the two are spelled differently, for example
     * REPLY_INPUT and "reply_input".
     */
    enum class DiscriminatorDto(
        val value: String
    ) : Parcelable {
        @SerializedName("likes")
        LIKES("likes"),

        @SerializedName("reply")
        REPLY("reply"),

        @SerializedName("reply_input")
        REPLY_INPUT("reply_input"),

        @SerializedName("event")
        EVENT("event"),

        @SerializedName("share_to_story")
        SHARE_TO_STORY("share_to_story"),

        @SerializedName("bottom_extension")
        BOTTOM_EXTENSION("bottom_extension"),

        @SerializedName("classifieds_detected")
        CLASSIFIEDS_DETECTED("classifieds_detected"),

        @SerializedName("classifieds_bottom_extension")
        CLASSIFIEDS_BOTTOM_EXTENSION("classifieds_bottom_extension");

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes name, for example "REPLY_INPUT", because createFromParcel restores the
            // constant with valueOf, which matches constant names, not the lowercase value.
            parcel.writeString(name)
        }
        companion object {
            @JvmField
            val CREATOR = object :
                    Parcelable.Creator<DiscriminatorDto> {
                override fun createFromParcel(parcel: Parcel): DiscriminatorDto =
                        valueOf(parcel.readString() as String)

                override fun newArray(size: Int): Array<DiscriminatorDto?> =
                        arrayOfNulls(size)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR = object :
                Parcelable.Creator<WallPostActivityDto> {
            override fun createFromParcel(parcel: Parcel): WallPostActivityDto =
                    WallPostActivityDto(
                            classifiedsBottomExtension =
                                    if (parcel.readInt() != 0) ClassifiedsBottomExtensionDto.CREATOR.createFromParcel(parcel) else
                                        null,
                            type = parcel.readString(),
                            discriminator =
                                    if (parcel.readInt() != 0) DiscriminatorDto.CREATOR.createFromParcel(parcel) else
                                        null
                    )

            override fun newArray(size: Int): Array<WallPostActivityDto?> =
                    arrayOfNulls(size)
        }
    }
}
