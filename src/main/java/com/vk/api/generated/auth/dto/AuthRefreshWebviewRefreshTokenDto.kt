/*
 * Holds a webview refresh token string and its expires_in value, read from JSON through the
 * SerializedName keys. The Parcel layout is the token string, then the int, in the same order in
 * both directions.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param token
 * @param expiresIn
 */
public data class AuthRefreshWebviewRefreshTokenDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("expires_in")
    val expiresIn: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeInt(expiresIn)
    }
    override fun describeContents(): Int = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshWebviewRefreshTokenDto> = object :
                Parcelable.Creator<AuthRefreshWebviewRefreshTokenDto> {
            override fun createFromParcel(parcel: Parcel): AuthRefreshWebviewRefreshTokenDto {
                // The read order mirrors writeToParcel. !! fails fast if the parcel holds a null
                // where the token string is expected.
                return AuthRefreshWebviewRefreshTokenDto(parcel.readString()!!, parcel.readInt()
            )}

            override fun newArray(size: Int): Array<AuthRefreshWebviewRefreshTokenDto?> = arrayOfNulls(size)
        }
    }
}
