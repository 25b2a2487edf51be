/*
 * Holds three strings, id, name and url, and parcels them in that order.
 * ProductMenuItemDataCreator reads them back in the same order.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesProductMenuItemData(
    val id: String,
    val name: String,
    val url: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesProductMenuItemData> = ProductMenuItemDataCreator()}
    class ProductMenuItemDataCreator : Parcelable.Creator<ServicesProductMenuItemData> {
        /**
         * A null read for any field throws through !!, so each field must be written as a string,
         * which the non-null property types require.
         */
        override fun createFromParcel(parcel: Parcel) = ServicesProductMenuItemData(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            url = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesProductMenuItemData?>(size)
    }
}
