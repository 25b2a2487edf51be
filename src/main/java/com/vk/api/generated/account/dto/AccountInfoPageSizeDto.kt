/*
 * Wraps an optional newsfeed page-size object and parcels it by nesting: a presence flag, then the
 * child's own writeToParcel output. createFromParcel reads the flag and hands the same parcel to
 * AccountInfoPageSizeNewsfeedDto.CREATOR, which continues reading where this one stopped.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param newsfeed - Page size of user's news feed
 */
data class AccountInfoPageSizeDto(
    @SerializedName("newsfeed")
    val newsfeed: AccountInfoPageSizeNewsfeedDto? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (newsfeed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The child writes directly into the same parcel with no length prefix, so the reader
            // must consume exactly what the child wrote.
            newsfeed.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoPageSizeDto> =
            object : Parcelable.Creator<AccountInfoPageSizeDto> {
                override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeDto {
                    return AccountInfoPageSizeDto(
                        newsfeed = if (parcel.readInt() == 0) null
                        else
                            AccountInfoPageSizeNewsfeedDto.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoPageSizeDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
