/*
 * Holds a token, its expiresIn int and a uuid string, mapped from the JSON fields token,
 * expires_in and uuid. It parcels them as string, int, string, with no presence flags because none
 * of them is nullable.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthRefreshSilentTokenDto(
    /**
     * Token
     */
    @SerializedName("token")
    val token: String,
    /**
     * Token expiration time
     */
    @SerializedName("expires_in")
    val expiresIn: Int,
    /**
     * User UUID
     */
    @SerializedName("uuid")
    val uuid: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeInt(expiresIn)
        out.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshSilentTokenDto>
                = object : Parcelable.Creator<AuthRefreshSilentTokenDto> {
            // Reads must match the string, int, string write order; a null token or uuid in the
            // parcel makes its as String cast throw.
            override fun createFromParcel(parcel: Parcel): AuthRefreshSilentTokenDto =
                AuthRefreshSilentTokenDto(
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readString() as String
                )

            override fun newArray(size: Int): Array<AuthRefreshSilentTokenDto?> = arrayOfNulls(size)

        }
    }
}
