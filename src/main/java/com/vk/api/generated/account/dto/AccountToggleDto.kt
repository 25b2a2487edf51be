/*
 * Describes a named toggle with an enabled flag and an optional string value, read from JSON by
 * Gson and written to a Parcel as an int followed by two strings.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountToggleDto(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(name)
        // createFromParcel reads value without !!, so a null value round-trips as null, while name
        // must be non-null on both sides.
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountToggleDto> = object : Parcelable.Creator<AccountToggleDto> {
        override fun createFromParcel(parcel: Parcel) = AccountToggleDto(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AccountToggleDto?> = arrayOfNulls(size)
    }
}
}
