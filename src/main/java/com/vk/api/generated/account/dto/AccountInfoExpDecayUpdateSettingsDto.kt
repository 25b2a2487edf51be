/*
 * Holds two optional update-timing values, an integer base period and a float ratio. Each is
 * parcelled as an int presence flag followed by the value when present. The reader decides by the
 * flag: 0 yields null, and anything else makes it read the value with readInt or readFloat
 * respectively.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutil.ParcelFloatWriter2
import parcelutil.ParcelIntegerWriter2

data class AccountInfoExpDecayUpdateSettingsDto(
    @SerializedName("base_period")
    private val basePeriod: Int? = null,
    @SerializedName("inactive_progression_common_ratio")
    private val inactiveProgressionCommonRatio: Float? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (basePeriod == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter2.write(out, basePeriod)
        }
        // The basePeriod slot must be complete before this flag is written. The reader consumes
        // that field's flag and int before it looks at this one.
        if (inactiveProgressionCommonRatio == null) {
            out.writeInt(0)
        } else {
            ParcelFloatWriter2.write(out, inactiveProgressionCommonRatio)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoExpDecayUpdateSettingsDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoExpDecayUpdateSettingsDto =
            AccountInfoExpDecayUpdateSettingsDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

        override fun newArray(size: Int): Array<AccountInfoExpDecayUpdateSettingsDto?> =
            arrayOfNulls(size)
    }
}
