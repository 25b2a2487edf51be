/*
 * Bundles a notification counter with an optional user profile, tier and error, as mapped from
 * JSON by Gson, and moves them through an Android Parcel. The counter is written bare, and each
 * optional value is preceded by an int flag, 0 for absent and 1 for present. The nested profile
 * and error objects write their own fields right after their flag through their own writeToParcel.
 * createFromParcel reads the same sequence and hands the Parcel to each nested CREATOR, so that
 * each one reads its fields starting at the current position.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseErrorDto
import com.vk.api.generated.users.dto.UsersExchangeUserDto

data class AuthExchangeTokenInfoDto(
    @SerializedName("notification_counter")
    val notificationCounter: Int,
    @SerializedName("profile")
    val profile: UsersExchangeUserDto? = null,
    @SerializedName("tier")
    val tier: Int? = null,
    @SerializedName("error")
    val error: BaseErrorDto? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(notificationCounter)
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Passing the same Parcel and flags lets the nested object write its fields straight
            // into this Parcel, between its flag and the tier flag.
            profile.writeToParcel(parcel, flags)
        }
        if (tier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tier)
        }
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthExchangeTokenInfoDto> {
            override fun createFromParcel(parcel: Parcel): AuthExchangeTokenInfoDto {
                return AuthExchangeTokenInfoDto(
                    notificationCounter = parcel.readInt(),
                    profile = if (parcel.readInt() == 0) {
                        null
                    } else {
                        UsersExchangeUserDto.CREATOR.createFromParcel(parcel)
                    },
                    tier = if (parcel.readInt() == 0) null else parcel.readInt(),
                    error = if (parcel.readInt() == 0) {
                        null
                    } else {
                        BaseErrorDto.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<AuthExchangeTokenInfoDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
