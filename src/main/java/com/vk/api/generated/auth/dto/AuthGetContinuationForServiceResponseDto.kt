/*
 * Carries the required super_app_token string from a JSON response and flattens it into an Android
 * Parcel as a single string entry.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthGetContinuationForServiceResponseDto(
    @SerializedName("super_app_token")
    val superAppToken: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(superAppToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthGetContinuationForServiceResponseDto> = object : Parcelable.Creator<AuthGetContinuationForServiceResponseDto> {
            // The non-null assertion throws NullPointerException when the stored string is null,
            // because superAppToken is declared non-nullable.
            override fun createFromParcel(parcel: Parcel) = AuthGetContinuationForServiceResponseDto(
                    superAppToken = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AuthGetContinuationForServiceResponseDto?> = arrayOfNulls(size)
        }
    }
}
