/*
 * Holds an object id and two optional URLs for a web button and flattens them into a Parcel. The
 * Parcel constructor reads a long and two nullable strings in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable

data class WebButtonContext(
    val objectId: Long,
    val originalUrl: String?,
    val viewUrl: String?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(objectId)
        parcel.writeString(originalUrl)
        parcel.writeString(viewUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = WebButtonContextCreator()
    }

    class WebButtonContextCreator : Parcelable.Creator<WebButtonContext> {
        override fun createFromParcel(parcel: Parcel): WebButtonContext {
            return WebButtonContext(parcel)
        }

        override fun newArray(size: Int): Array<WebButtonContext?> {
            return arrayOfNulls(size)
        }
    }
}
