/*
 * Pairs an integer tier with a required token from JSON and flattens both into an Android Parcel,
 * with tier first as a plain int and token next as a string.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthExchangeTokenDto(
    @SerializedName("tier")
    val tier: Int,
    @SerializedName("token")
    val token: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tier)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthExchangeTokenDto> = object : Parcelable.Creator<AuthExchangeTokenDto> {
            // Reads follow the write order. Tier has no presence flag because it is non-nullable,
            // and a null token string throws at the assertion.
            override fun createFromParcel(parcel: Parcel) = AuthExchangeTokenDto(
                    tier = parcel.readInt(),
                    token = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AuthExchangeTokenDto?> = arrayOfNulls(size)
        }
    }
}
