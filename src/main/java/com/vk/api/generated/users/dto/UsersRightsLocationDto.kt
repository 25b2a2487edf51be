/*
 * Holds three optional location strings from the JSON keys office, remote and data_center and
 * passes them between Android components as a Parcelable. A Parcel keeps no field names, so
 * writing and reading must follow one order.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsersRightsLocationDto(
    @SerializedName("office")
    val office: String? = null,
    @SerializedName("remote")
    val remote: String? = null,
    @SerializedName("data_center")
    val dataCenter: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(office)
        writeString(remote)
        writeString(dataCenter)
    }

    companion object CREATOR : Parcelable.Creator<UsersRightsLocationDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads in the same order as the writes; a null string written earlier comes back as
            // null.
            UsersRightsLocationDto(
                office = readString(),
                remote = readString(),
                dataCenter = readString()
            )
        }

        override fun newArray(size: Int): Array<UsersRightsLocationDto?> = arrayOfNulls(size)
    }
}
