/*
 * Maps the JSON strings "0" and "1" to two constants, each holding the same number in value, and
 * parcels a constant by its name.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class AuthValidatePhoneCheckModeDto(
    val value: Int
) : Parcelable {
    @SerializedName("0")
    TYPE_0(0),

    @SerializedName("1")
    TYPE_1(1);

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthValidatePhoneCheckModeDto> = object : Parcelable.Creator<AuthValidatePhoneCheckModeDto> {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // throws if the string read is null.
            override fun createFromParcel(parcel: Parcel): AuthValidatePhoneCheckModeDto = AuthValidatePhoneCheckModeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AuthValidatePhoneCheckModeDto?> = arrayOfNulls(size)
        }
    }
}
