/*
 * Holds two required Boolean adult flags, under the Gson keys "is_adult_by_profile" and
 * "is_adult_confirm", and parcels each one as a single int.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoMarketAdult18plusDto(
    @SerializedName("is_adult_by_profile")
    private val isAdultByProfile: Boolean,
    @SerializedName("is_adult_confirm")
    private val isAdultConfirm: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flags are written as 1 or 0 in declaration order. createFromParcel reads two ints in
        // the same order and treats any non-zero value as true.
        out.writeInt(if (isAdultByProfile) 1 else 0)
        out.writeInt(if (isAdultConfirm) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoMarketAdult18plusDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoMarketAdult18plusDto =
            AccountInfoMarketAdult18plusDto(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<AccountInfoMarketAdult18plusDto?> = arrayOfNulls(size)
    }
}
