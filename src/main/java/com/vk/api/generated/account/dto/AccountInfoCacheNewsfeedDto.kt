/*
 * Holds the newsfeed cache settings: two optional integers and an optional smart-feed-merge
 * section, each with a Gson key. Each field goes into the Parcel as an int presence flag, with 0
 * meaning null, followed by the value when it is present. createFromParcel reads the same three
 * slots in the same order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutil.ParcelIntegerWriter2

data class AccountInfoCacheNewsfeedDto(
    @SerializedName("fetch_items_limit")
    private val fetchItemsLimit: Int? = null,
    @SerializedName("ttl")
    private val ttl: Int? = null,
    @SerializedName("smart_feed_merge")
    private val smartFeedMerge: AccountInfoCacheNewsfeedSmartFeedMergeDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (fetchItemsLimit == null) {
            out.writeInt(0)
        } else {
            // The reader treats any non-zero first int as present and then reads one more int. So
            // ParcelIntegerWriter2.write must emit exactly that pair, or every later slot is
            // misaligned.
            ParcelIntegerWriter2.write(out, fetchItemsLimit)
        }

        if (ttl == null) {
            out.writeInt(0)
        } else {
            ParcelIntegerWriter2.write(out, ttl)
        }

        if (smartFeedMerge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            smartFeedMerge.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoCacheNewsfeedDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoCacheNewsfeedDto =
            AccountInfoCacheNewsfeedDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AccountInfoCacheNewsfeedSmartFeedMergeDto.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<AccountInfoCacheNewsfeedDto?> = arrayOfNulls(size)
    }
}
