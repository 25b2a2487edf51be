/*
 * Holds two optional counts, posts and categories, and parcels each as a presence flag followed by
 * its value when present; AccountInfoCacheDiscoverDto nests it behind its own flag.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountInfoCacheDiscoverValidFromDto(
    @SerializedName("posts")
    public val posts: Int? = null,
    @SerializedName("categories")
    public val categories: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Both null gives the two ints 0, 0; posts 7 with categories null gives 1, 7, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (posts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(posts)
        }
        if (categories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categories)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountInfoCacheDiscoverValidFromDto> = object :
                Parcelable.Creator<AccountInfoCacheDiscoverValidFromDto> {
            // Reads posts before categories, matching the writer; a flag of 0 yields null without
            // reading a value, while any nonzero flag reads the next int.
            public override fun createFromParcel(source: Parcel):
                    AccountInfoCacheDiscoverValidFromDto = AccountInfoCacheDiscoverValidFromDto(
                posts = if (source.readInt() == 0) null else source.readInt(),
                categories = if (source.readInt() == 0) null else source.readInt()
            )

            public override fun newArray(size: Int):
                    Array<AccountInfoCacheDiscoverValidFromDto?> = arrayOfNulls(size)
        }
    }
}
