/*
 * Holds the photo, name and optional hash of a user found by phone; Gson reads it from JSON, and
 * it passes through Parcels as four strings.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AuthUserByPhoneDto(
    @SerializedName("photo_200")
    private val photo200: String,
    @SerializedName("first_name")
    private val firstName: String,
    @SerializedName("last_name")
    private val lastName: String,
    @SerializedName("hash")
    private val hash: String?,
) : Parcelable {
    /**
     * Writes the four strings in declaration order; hash may be null, which Parcel records on its
     * own.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(photo200)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(hash)
    }

    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AuthUserByPhoneDto> = object :Parcelable.Creator<AuthUserByPhoneDto> {
            // Reads in write order; the first three values use !!, so a null photo or name in the
            // parcel throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = AuthUserByPhoneDto(
                photo200 = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                hash = parcel.readString()
            )

            override fun newArray(size: Int): Array<AuthUserByPhoneDto?> = arrayOfNulls(size)
        }
    }
}
