/*
 * Holds a token string and its expiresIn int from the JSON fields token and expires_in. It parcels
 * them as a string then an int, and CREATOR reads them back in that order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthRefreshAccessTokenDto(
    /* VK access token */
    @SerializedName("token")
    val token: String,
    /* Token expiration time */
    @SerializedName("expires_in")
    val expiresIn: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeInt(expiresIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshAccessTokenDto>
                = object : Parcelable.Creator<AuthRefreshAccessTokenDto> {
            // Both fields are required, so there are no presence flags; a null token string in the
            // parcel makes the as String cast throw.
            override fun createFromParcel(parcel: Parcel): AuthRefreshAccessTokenDto =
                AuthRefreshAccessTokenDto(
                    parcel.readString() as String,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<AuthRefreshAccessTokenDto?> = arrayOfNulls(size)

        }
    }
}
