/*
 * Pairs an interest title with its text value from JSON and writes both to a Parcel as two
 * strings; AccountUserSettingsInterestsDto nests it by calling its writeToParcel and
 * CREATOR.createFromParcel directly.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountUserSettingsInterestDto(
    /* User interest title */
    @SerializedName("title")
    val title: String,
    /* Actual user's interests */
    @SerializedName("value")
    val `value`: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountUserSettingsInterestDto> = object : Parcelable.Creator<AccountUserSettingsInterestDto> {
        // Both reads use !!, so a parcel with a null in either slot fails here with a
        // NullPointerException.
        override fun createFromParcel(parcel: Parcel) = AccountUserSettingsInterestDto(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AccountUserSettingsInterestDto?> = arrayOfNulls(size)
    }
}
}
