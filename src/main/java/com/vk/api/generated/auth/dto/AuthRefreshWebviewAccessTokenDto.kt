/*
 * Holds a webview access token string and its expires_in value as returned in the JSON. It is
 * parcelled as the string followed by the int, and CREATOR reads them back in that order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param token
 * @param expiresIn
 */
public data class AuthRefreshWebviewAccessTokenDto(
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
        val CREATOR: Parcelable.Creator<AuthRefreshWebviewAccessTokenDto> = object :
                Parcelable.Creator<AuthRefreshWebviewAccessTokenDto> {
            override fun createFromParcel(parcel: Parcel): AuthRefreshWebviewAccessTokenDto {
                // The string must be read before the int to match writeToParcel; !! throws if the
                // string slot held null.
                return AuthRefreshWebviewAccessTokenDto(parcel.readString()!!, parcel.readInt()
            )}

            override fun newArray(size: Int): Array<AuthRefreshWebviewAccessTokenDto?> = arrayOfNulls(size)
        }
    }
}
