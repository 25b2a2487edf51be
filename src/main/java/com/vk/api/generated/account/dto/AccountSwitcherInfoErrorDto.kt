/*
 * Holds an error entry with an index, a numeric code and a description, parsed from JSON by Gson
 * and packed into a Parcel as two ints and then a string, which createFromParcel reads back in
 * that order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountSwitcherInfoErrorDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeInt(code)
        out.writeString(description)
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountSwitcherInfoErrorDto> = object : Parcelable.Creator<AccountSwitcherInfoErrorDto> {
        // The !! throws a NullPointerException if the parcel holds a null string where description
        // is expected.
        override fun createFromParcel(parcel: Parcel) = AccountSwitcherInfoErrorDto(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AccountSwitcherInfoErrorDto?> = arrayOfNulls(size)
    }
}
}
