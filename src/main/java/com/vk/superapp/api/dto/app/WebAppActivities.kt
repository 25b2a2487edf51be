/*
 * Describes one activity entry of a web app, with its id, name, icon image, optional badge and
 * owning app id, and carries it through a Parcel. The secondary constructor reads the fields in
 * the order writeToParcel writes them, and the CREATOR simply delegates to that constructor.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebAppActivities(
    @JvmField val activityId: String,
    @JvmField val name: String,
    @JvmField val icons: WebImage,
    @JvmField val badge: String?,
    @JvmField val appId: Int
) : Parcelable {

    /**
     * Reads follow writeToParcel's order. A null badge is written as null and restored as null,
     * so badge nullability is kept after a round trip.
     */
    constructor(src: Parcel) : this(
        src.readString().orEmpty(),
        src.readString().orEmpty(),
        src.readParcelable(WebImage::class.java.classLoader)!!,
        src.readString(),
        src.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activityId)
        dest.writeString(name)
        // The icon is nested as a Parcelable with the same flags, and the constructor reads it
        // with WebImage's class loader and asserts that it is non-null.
        dest.writeParcelable(icons, flags)
        dest.writeString(badge)
        dest.writeInt(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebAppActivities> {
            override fun createFromParcel(parcel: Parcel): WebAppActivities {
                return WebAppActivities(parcel)
            }

            override fun newArray(size: Int): Array<WebAppActivities?> {
                return arrayOfNulls(size)
            }
        }
    }
}
