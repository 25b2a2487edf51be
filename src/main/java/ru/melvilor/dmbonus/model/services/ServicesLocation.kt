/*
 * Carries one service location (coordinates, address, category id and a phones string) and copies
 * it through an Android Parcel by hand. writeToParcel puts the eight fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The companion CREATOR gives Creator to Android as the static field it looks up.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable

data class ServicesLocation(
    val id: String,
    val title: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val locationCategoryId: Long,
    val phones: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesLocation> = Creator()
    }

    class Creator : Parcelable.Creator<ServicesLocation> {
        /**
         * Each string read is asserted non-null, which holds because every field written by
         * writeToParcel is a non-null property.
         */
        override fun createFromParcel(parcel: Parcel) =
            ServicesLocation(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                address = parcel.readString()!!,
                locationCategoryId = parcel.readLong(),
                phones = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<ServicesLocation?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeLong(locationCategoryId)
        parcel.writeString(phones)
    }

    override fun describeContents() = 0
}
