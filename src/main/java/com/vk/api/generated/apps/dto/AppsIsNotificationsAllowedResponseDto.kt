/*
 * Wraps one yes/no answer, read by Gson from the "is_allowed" key. Across a Parcel the Boolean
 * travels as an int, 1 for true and 0 for false.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsIsNotificationsAllowedResponseDto(
    @SerializedName("is_allowed")
    val isAllowed: Boolean,
) : Parcelable {

    class AppsIsNotificationsAllowedResponseDtoCreator : Parcelable.Creator<AppsIsNotificationsAllowedResponseDto> {
        override fun createFromParcel(parcel: Parcel): AppsIsNotificationsAllowedResponseDto =
            AppsIsNotificationsAllowedResponseDto(
                isAllowed = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<AppsIsNotificationsAllowedResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The Parcel API used here writes no Boolean directly, so the value is written as 1 or 0
        // and decoded by comparing with zero.
        parcel.writeInt(if (isAllowed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsIsNotificationsAllowedResponseDto> =
            AppsIsNotificationsAllowedResponseDtoCreator()
    }
}
