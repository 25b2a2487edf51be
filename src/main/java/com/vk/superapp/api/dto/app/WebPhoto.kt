/*
 * Wraps a WebImage, forwards size lookups to it with WebImageSize.EMPTY as the fallback, and
 * parcels the image set as a nested Parcelable.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

class WebPhoto(
    val sizes: WebImage
) : Parcelable {

    fun getSizeOrEmpty(width: Int): WebImageSize {
        // getClosestSize returns null only for an empty list, because its first image is always
        // picked, so EMPTY comes back only when no sizes exist.
        return sizes.getClosestSize(width)
            ?: WebImageSize.EMPTY
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sizes, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebPhoto) return false

        if (sizes != other.sizes) return false

        return true
    }

    override fun hashCode(): Int {
        return sizes.hashCode()
    }

    override fun toString(): String {
        return "WebPhoto(sizes=$sizes)"
    }

    companion object CREATOR : Parcelable.Creator<WebPhoto> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): WebPhoto {
            // A missing nested image set throws rather than producing a photo.
            return WebPhoto(parcel.readParcelable(WebImage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<WebPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
