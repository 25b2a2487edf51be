/*
 * Holds one failed entry of a token refresh response: the index it refers to, an error code and a
 * description. It is parcelled as two ints and then a string, and CREATOR reads them back in that
 * order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param index
 * @param code
 * @param description
 */
public data class AuthRefreshTokenErrorDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeInt(code)
        out.writeString(description)
    }
    override fun describeContents(): Int = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshTokenErrorDto> = object :
                Parcelable.Creator<AuthRefreshTokenErrorDto> {
            override fun createFromParcel(parcel: Parcel): AuthRefreshTokenErrorDto {
                // readString returns null only where null was written; writeToParcel always writes
                // the non-null description, and !! turns any other input into an exception.
                return AuthRefreshTokenErrorDto(parcel.readInt(), parcel.readInt(), parcel.readString()!!
            )}

            override fun newArray(size: Int): Array<AuthRefreshTokenErrorDto?> = arrayOfNulls(size)
        }
    }
}
