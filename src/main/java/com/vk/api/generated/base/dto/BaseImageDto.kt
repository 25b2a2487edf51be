/*
 * Holds one image reference (url, pixel width and height, optional id and light or dark theme)
 * that Gson fills from the JSON keys named in @SerializedName, and copies it through an Android
 * Parcel. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must keep
 * the same field order. The nested theme enum has its own Parcel pair, which the outer class calls
 * in the middle of its own stream.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseImageDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("theme")
    val theme: ThemeDto? = null,
) : Parcelable {
    enum class ThemeDto(
        val value: String,
    ) : Parcelable {
        @SerializedName("light")
        LIGHT("light"),

        @SerializedName("dark")
        DARK("dark");

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant name (LIGHT or DARK) goes into the Parcel, not value. createFromParcel
            // turns it back with valueOf, which throws IllegalArgumentException for any other
            // string.
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThemeDto> = object : Parcelable.Creator<ThemeDto> {
                override fun createFromParcel(parcel: Parcel): ThemeDto =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<ThemeDto?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeInt(width)
            writeInt(height)
            writeString(id)
            // A 0 or 1 int flags whether a theme follows. A null theme costs one int, and
            // createFromParcel uses the flag to decide whether to read an enum name.
            if (theme == null) {
                writeInt(0)
            } else {
                writeInt(1)
                theme.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseImageDto> = object : Parcelable.Creator<BaseImageDto> {
            override fun createFromParcel(parcel: Parcel): BaseImageDto = BaseImageDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemeDto.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<BaseImageDto?> = arrayOfNulls(size)
        }
    }
}
