/*
 * Describes how the smart feed is merged: a required mode from TypeDto and a required append
 * section. Neither field is nullable, so no presence flags are written. The parcel holds the
 * enum's name string, then the append section's single int, and CREATOR reads them back in that
 * order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoCacheNewsfeedSmartFeedMergeDto(
    @SerializedName("type")
    private val type: TypeDto,
    @SerializedName("append")
    private val append: AccountInfoCacheNewsfeedSmartFeedMergeAppendDto
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        append.writeToParcel(out, flags)
    }

    enum class TypeDto(val value: String) : Parcelable {
        @SerializedName("reset")
        RESET("reset"),
        @SerializedName("append")
        APPEND("append");

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TypeDto?> {
            /**
             * Writing stores the constant name, such as RESET rather than "reset", because valueOf
             * here matches names only. An unknown name makes valueOf throw
             * IllegalArgumentException, and a null string fails at the !!.
             */
            override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoCacheNewsfeedSmartFeedMergeDto?> {
        override fun createFromParcel(parcel: Parcel): AccountInfoCacheNewsfeedSmartFeedMergeDto =
            AccountInfoCacheNewsfeedSmartFeedMergeDto(
                TypeDto.CREATOR.createFromParcel(parcel),
                AccountInfoCacheNewsfeedSmartFeedMergeAppendDto.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<AccountInfoCacheNewsfeedSmartFeedMergeDto?> =
            arrayOfNulls(size)
    }
}
