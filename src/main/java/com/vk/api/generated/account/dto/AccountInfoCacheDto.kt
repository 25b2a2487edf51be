/*
 * Holds two optional cache-setting sections, under the Gson keys "discover" and "newsfeed", and
 * carries them through Android Parcels. Each section is preceded by an int flag, 0 for null and 1
 * for present. A present section follows the flag and is written and read by its own writeToParcel
 * and CREATOR.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheDto(
    @SerializedName("discover")
    private val discover: AccountInfoCacheDiscoverDto? = null,
    @SerializedName("newsfeed")
    private val newsfeed: AccountInfoCacheNewsfeedDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Discover is written first and newsfeed second because the CREATOR reads them in that
        // order. Swapping them would feed one section's bytes to the other's parser.
        if (discover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discover.writeToParcel(out, flags)
        }

        if (newsfeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            newsfeed.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoCacheDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoCacheDto = AccountInfoCacheDto(
            if (parcel.readInt() == 0) null else AccountInfoCacheDiscoverDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountInfoCacheNewsfeedDto.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<AccountInfoCacheDto?> = arrayOfNulls(size)
    }
}
