/*
 * Carries the two required strings of an auth data response, which Gson maps from the auth_data
 * and auth_sign keys, and parcels them as two strings in that order.
 */
package com.vk.api.generated.money.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MoneyGetAuthDataResponseDto(
    @SerializedName("auth_data")
    val authData: String,
    @SerializedName("auth_sign")
    val authSign: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(authData)
        writeString(authSign)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto> =
                object : Parcelable.Creator<com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto> {
            override fun createFromParcel(parcel: Parcel): com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto =
                    com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto(parcel)

            override fun newArray(size: Int): Array<com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * Reads authData and then authSign, matching the write order; the !! throws a
     * NullPointerException if the parcel holds a null string, since neither property can be null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)
}
