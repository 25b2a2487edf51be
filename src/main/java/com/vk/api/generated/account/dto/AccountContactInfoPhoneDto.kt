/*
 * Parcelable DTO pairing a phone number with its privacy setting. The number is written first as a
 * string. The privacy object's own fields follow inline, and both are read back in that same
 * order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Contact info phone.
 *
 * @property value - The phone number.
 */
public data class AccountContactInfoPhoneDto(
    @SerializedName("value")
    public val `value`: String,
    @SerializedName("privacy")
    public val privacy: AccountPrivacySettingDto,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // privacy is non-null, so no presence marker precedes its data.
        privacy.writeToParcel(out, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountContactInfoPhoneDto> = object :
                Parcelable.Creator<AccountContactInfoPhoneDto> {
            override fun createFromParcel(parcel: Parcel): AccountContactInfoPhoneDto =
                AccountContactInfoPhoneDto(
                value = parcel.readString()!!,
                privacy = AccountPrivacySettingDto.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AccountContactInfoPhoneDto?> =
                arrayOfNulls(size)
        }
    }
}
