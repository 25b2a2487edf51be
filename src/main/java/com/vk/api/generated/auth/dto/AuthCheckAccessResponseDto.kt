/*
 * Wraps the single required token string from a JSON response and passes it through an Android
 * Parcel as one string entry.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthCheckAccessResponseDto(
    @SerializedName("token")
    val token: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthCheckAccessResponseDto> = object : Parcelable.Creator<AuthCheckAccessResponseDto> {
            // The non-null assertion throws NullPointerException if the Parcel holds a null string
            // at this position, since token is declared non-nullable.
            override fun createFromParcel(parcel: Parcel) = AuthCheckAccessResponseDto(
                    token = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AuthCheckAccessResponseDto?> = arrayOfNulls(size)
        }
    }
}
