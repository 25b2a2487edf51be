/*
 * Holds the store URL and schema string for the live app and copies both through a Parcel in that
 * order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoVkliveDto(
    @SerializedName("store_url")
    val storeUrl: String,
    @SerializedName("schema")
    val schema: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeUrl)
        parcel.writeString(schema)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoVkliveDto> {
        /**
         * Both fields are non-null, so `!!` turns a missing string into a NullPointerException
         * instead of building an object with null fields.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoVkliveDto = AccountInfoVkliveDto(
            storeUrl = parcel.readString()!!,
            schema = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AccountInfoVkliveDto?> = arrayOfNulls(size)
    }
}
