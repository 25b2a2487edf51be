/*
 * Base for parcelable footers. It writes the fixed type string before any subclass field.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable

abstract class SectionFooter: Parcelable {

    val type: String = "user_stack"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

}
