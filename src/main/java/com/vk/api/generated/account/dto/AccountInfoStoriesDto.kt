/*
 * Holds the optional update settings for stories and copies them through a Parcel as a presence
 * flag, followed by the settings' own fields when they are set.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoStoriesDto(
    @SerializedName("update_settings")
    val updateSettings: AccountInfoExpDecayUpdateSettingsDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (updateSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updateSettings.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoStoriesDto> {
        /**
         * Reads the flag first. A 0 yields null, and anything else hands the same parcel to
         * AccountInfoExpDecayUpdateSettingsDto's CREATOR to read the fields written after the 1.
         */
        override fun createFromParcel(parcel: Parcel): AccountInfoStoriesDto = AccountInfoStoriesDto(
            updateSettings = if (parcel.readInt() == 0) null else AccountInfoExpDecayUpdateSettingsDto.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<AccountInfoStoriesDto?> = arrayOfNulls(size)
    }
}
