/*
 * Combines a required user profile, a notification counter and an optional tier from JSON, and
 * moves them through an Android Parcel in that order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersExchangeUserDto

data class AuthGetExchangeTokenInfoResponseDto(
    @SerializedName("profile")
    val profile: UsersExchangeUserDto,
    @SerializedName("notification_counter")
    val notificationCounter: Int,
    @SerializedName("tier")
    val tier: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The profile is required, so it gets no presence flag, and its fields come first in the
        // Parcel, ahead of the counter.
        profile.writeToParcel(parcel, flags)
        parcel.writeInt(notificationCounter)
        if (tier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tier)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthGetExchangeTokenInfoResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthGetExchangeTokenInfoResponseDto {
                // The reads mirror the writes: the profile CREATOR reads the leading fields, then
                // comes the counter int, then the tier flag, and the tier value is read only if
                // that flag is nonzero.
                return AuthGetExchangeTokenInfoResponseDto(
                    profile = UsersExchangeUserDto.CREATOR.createFromParcel(parcel),
                    notificationCounter = parcel.readInt(),
                    tier = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AuthGetExchangeTokenInfoResponseDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
