/*
 * Carries these response fields and parcels them in declaration order: two required strings, an
 * optional nested AuthUserByPhoneDto, an optional string and an optional Boolean. The nullable
 * object and the Boolean get a leading 0/1 presence int, while strings rely on Parcel's own null
 * handling. createFromParcel must read in exactly this order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Response object for `auth.getUserInfoByPhone`
 *
 * @param sid - SID
 * @param flowType - User flow type
 * @param profile - User profile
 * @param hiddenPhoneNumber - Hidden phone number
 * @param isOldServicePhoneNumber - Whether the phone number is an old service phone number
 */
data class AuthGetUserInfoByPhoneResponseDto(
    @SerializedName("sid")
    val sid: String,
    @SerializedName("flow_type")
    val flowType: String,
    @SerializedName("profile")
    val profile: AuthUserByPhoneDto? = null,
    @SerializedName("hidden_phone_number")
    val hiddenPhoneNumber: String? = null,
    @SerializedName("is_old_service_phone_number")
    val isOldServicePhoneNumber: Boolean? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sid)
        out.writeString(flowType)
        val profile = profile
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile.writeToParcel(out, flags)
        }
        // writeString accepts null, so no presence flag is needed here.
        out.writeString(hiddenPhoneNumber)
        val isOldServicePhoneNumber = isOldServicePhoneNumber
        // The Boolean takes up to two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if (isOldServicePhoneNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOldServicePhoneNumber) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthGetUserInfoByPhoneResponseDto> =
            object : Parcelable.Creator<AuthGetUserInfoByPhoneResponseDto> {
                // Reads follow writeToParcel's order; a null sid or flowType in the parcel makes
                // the as String cast throw.
                override fun createFromParcel(parcel: Parcel) = AuthGetUserInfoByPhoneResponseDto(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    if (parcel.readInt() == 0) null else AuthUserByPhoneDto.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<AuthGetUserInfoByPhoneResponseDto?> =
                    arrayOfNulls(size)
            }
    }
}
