/*
 * Wraps one required Boolean, under the Gson key "enable_button", and parcels it as a single int
 * with no presence flag.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheNewsfeedSmartFeedMergeAppendDto(
    @SerializedName("enable_button")
    private val enableButton: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and the reader maps any non-zero int back to true. For
        // example, 1 reads as true and 0 as false.
        out.writeInt(if (enableButton) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoCacheNewsfeedSmartFeedMergeAppendDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoCacheNewsfeedSmartFeedMergeAppendDto =
            AccountInfoCacheNewsfeedSmartFeedMergeAppendDto(
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<AccountInfoCacheNewsfeedSmartFeedMergeAppendDto?> =
            arrayOfNulls(size)
    }
}
