/*
 * Describes one account setting: flags for whether it is available and whether it is forced, a
 * required name object, and an optional string value, parcelled in that fixed order. The two
 * Booleans are written as ints, the name writes itself inline, and the value relies on Parcel's
 * own null handling for strings.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param available - if a setting is available
 * @param forced - if a setting is imposed forcibly
 * @param value - setting value
 */
data class AccountInfoSettingsDto(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("forced")
    val forced: Boolean,
    @SerializedName("name")
    val name: AccountInfoSettingsNameDto,
    @SerializedName("value")
    val value: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (available) 1 else 0)
        out.writeInt(if (forced) 1 else 0)
        name.writeToParcel(out, flags)
        // writeString accepts null, and readString on the other side returns null for it, so value
        // needs no separate presence flag.
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoSettingsDto> =
            object : Parcelable.Creator<AccountInfoSettingsDto> {
                // The read order must mirror writeToParcel: two ints, the inline name, then the
                // string.
                override fun createFromParcel(parcel: Parcel): AccountInfoSettingsDto {
                    return AccountInfoSettingsDto(
                        available = parcel.readInt() != 0,
                        forced = parcel.readInt() != 0,
                        name = AccountInfoSettingsNameDto.CREATOR.createFromParcel(parcel),
                        value = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoSettingsDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
