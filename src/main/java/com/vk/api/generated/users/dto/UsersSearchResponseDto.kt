/*
 * Wraps one page of user search results, a list of full user records plus a count. It parcels them
 * as the count, then the list size, then each user. createFromParcel reads the same three parts
 * back in that order.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsersSearchResponseDto(
    @SerializedName("items")
    val items: List<UsersUserFullDto>,
    @SerializedName("count")
    val count: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Mixes both properties: count 3 with items hashing to 10 gives 3*31+10 = 103.
     */
    override fun hashCode(): Int = count * 31 + items.hashCode()

    override fun toString(): String = "UsersSearchResponseDto(count=$count, items=$items)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(count)
        // List is written as its size followed by each element as a Parcelable
        writeInt(items.size)
        items.forEach { writeParcelable(it as Parcelable, flags) }
    }

    companion object CREATOR : Parcelable.Creator<UsersSearchResponseDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val count = readInt()
            val size = readInt()
            // The size read here sets the list's capacity and bounds the loop that reads that many
            // users.
            val list = ArrayList<UsersUserFullDto?>(size)
            for (i in 0 until size) {
                list.add(readParcelable(UsersSearchResponseDto::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            val items = list as List<UsersUserFullDto>
            UsersSearchResponseDto(
                count = count,
                items = items
            )
        }

        override fun newArray(size: Int): Array<UsersSearchResponseDto?> = arrayOfNulls(size)
    }
}
