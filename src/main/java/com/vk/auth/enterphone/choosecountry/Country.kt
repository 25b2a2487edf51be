/*
 * Describes a country for phone entry by numeric id, dialing code, ISO code and display name, and
 * makes it parcelable. writeToParcel and CREATOR must keep the same field order: the int id
 * followed by three strings.
 */
package com.vk.auth.enterphone.choosecountry

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val id: Int,
    val phoneCode: String,
    val isoCode: String,
    val name: String
) : Parcelable {

    companion object {
        val RUSSIA = Country(
            id = 1,
            phoneCode = "7",
            isoCode = "RU",
            name = "Russia"
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            // Each string is asserted non-null, so a parcel holding a null where one of these
            // strings is expected throws NullPointerException.
            override fun createFromParcel(source: Parcel) =
                Country(
                    id = source.readInt(),
                    phoneCode = source.readString()!!,
                    isoCode = source.readString()!!,
                    name = source.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<Country?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(phoneCode)
            writeString(isoCode)
            writeString(name)
        }
    }
}
