/*
 * Holds a menu item's URL, text and badge flag, mapped by Gson and written to a Parcel as two
 * strings and an int in fixed order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountInfoAdsEasyPromoteMenuItemDto(
    @SerializedName("item_url")
    public val itemUrl: String,
    @SerializedName("item_text")
    public val itemText: String,
    @SerializedName("show_badge")
    public val showBadge: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemUrl)
        writeString(itemText)
        // The boolean is stored as an int, with true as 1 and false as 0; the reader treats any
        // nonzero value as true.
        writeInt(if (showBadge) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountInfoAdsEasyPromoteMenuItemDto> = object :
                Parcelable.Creator<AccountInfoAdsEasyPromoteMenuItemDto> {
            // Both strings are non-nullable, so the !! makes a parcel holding null at either
            // position throw NullPointerException.
            public override fun createFromParcel(source: Parcel): AccountInfoAdsEasyPromoteMenuItemDto
                    = AccountInfoAdsEasyPromoteMenuItemDto(
                itemUrl = source.readString()!!,
                itemText = source.readString()!!,
                showBadge = source.readInt() != 0
            )

            public override fun newArray(size: Int):
                    Array<AccountInfoAdsEasyPromoteMenuItemDto?> = arrayOfNulls(size)
        }
    }
}
