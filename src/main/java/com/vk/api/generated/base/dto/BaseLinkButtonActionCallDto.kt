/*
 * Holds the phone string for a call button action and copies it through an Android Parcel as a
 * single string.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseLinkButtonActionCallDto(
    @SerializedName("phone")
    val phone: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(phone)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLinkButtonActionCallDto> =
            object : Parcelable.Creator<BaseLinkButtonActionCallDto> {
                override fun createFromParcel(parcel: Parcel): BaseLinkButtonActionCallDto =
                    BaseLinkButtonActionCallDto(parcel.readString()!!)

                override fun newArray(size: Int): Array<BaseLinkButtonActionCallDto?> = arrayOfNulls(size)
            }
    }
}
