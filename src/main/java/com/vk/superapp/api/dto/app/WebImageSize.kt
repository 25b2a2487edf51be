/*
 * Describes one rendition of an image: url, height, width, a one-character type and a padding
 * flag. The three-argument constructor derives the type from the larger dimension and sets padding
 * to false. Parceling writes the fields in declaration order, with the char stored as an int and
 * the flag as a byte.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebImageSize(
    val url: String,
    val height: Int,
    val width: Int,
    val type: Char,
    val withPadding: Boolean
) : Parcelable {
    constructor(url: String, height: Int, width: Int) : this(
        url, height, width,
        maxOf(width, height).let { max ->
            when {
                max == 0 -> 'o'
                max <= 75 -> 's'
                max <= 130 -> 'm'
                max <= 200 -> 'p'
                max <= 320 -> 'q'
                max <= 510 -> 'r'
                max <= 604 -> 'x'
                max <= 807 -> 'y'
                max <= 1080 -> 'z'
                else -> 'w'
            }
        },
        false
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeInt(height)
            writeInt(width)
            writeInt(type.toInt())
            writeByte(if (withPadding) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WebImageSize> {

        @JvmField
        val EMPTY = WebImageSize("", 1, 1, 'm', false)

        override fun createFromParcel(parcel: Parcel) = WebImageSize(
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().toChar(),
            parcel.readByte() != 0.toByte()
        )

        override fun newArray(size: Int) = arrayOfNulls<WebImageSize>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebImageSize) return false

        if (url != other.url) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (type != other.type) return false
        if (withPadding != other.withPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (withPadding) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WebImageSize(url=$url, height=$height, width=$width, type=$type, withPadding=$withPadding)"
    }
}
