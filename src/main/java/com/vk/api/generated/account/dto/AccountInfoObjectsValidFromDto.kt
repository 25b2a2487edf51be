/*
 * Carries the optional discover_posts and discover_categories ints from JSON and parcels them for
 * passing between Android components. Each field is written as a 0/1 presence flag, followed by
 * its value only when the value is present. createFromParcel reads them back in that same order,
 * so reordering either side shifts every later read.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param discoverPosts - Information about date for which the posts from discover should be shown
 * @param discoverCategories - Information about date for which the categories from discover should be shown
 */
data class AccountInfoObjectsValidFromDto(
    @SerializedName("discover_posts")
    val discoverPosts: Int? = null,
    @SerializedName("discover_categories")
    val discoverCategories: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields null writes just 0 and 0, two ints in all; both set, e.g. 5 and 7, writes 1, 5,
     * 1, 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (discoverPosts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discoverPosts)
        }
        if (discoverCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discoverCategories)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoObjectsValidFromDto> =
            object : Parcelable.Creator<AccountInfoObjectsValidFromDto> {
                // Each flag is read before its value, and the Kotlin arguments are evaluated left
                // to right, which keeps the reads in write order.
                override fun createFromParcel(parcel: Parcel): AccountInfoObjectsValidFromDto {
                    return AccountInfoObjectsValidFromDto(
                        discoverPosts = if (parcel.readInt() == 0) null else parcel.readInt(),
                        discoverCategories = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoObjectsValidFromDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
