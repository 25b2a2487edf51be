/*
 * Groups optional preload counts and a nested valid-from record, mapped by Gson and parcelled
 * field by field. Every field, including the boxed Ints, is prefixed with a 0/1 presence flag so
 * nulls survive the round trip. createFromParcel must consume flags and values in writeToParcel's
 * order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountInfoCacheDiscoverDto(
    @SerializedName("preload")
    public val preload: Int? = null,
    @SerializedName("preload_not_seen")
    public val preloadNotSeen: Int? = null,
    @SerializedName("valid_from")
    public val validFrom: AccountInfoCacheDiscoverValidFromDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (preload == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Example: preload 5 writes 1 then 5; preload null writes only 0, so the next flag
            // sits directly after it.
            writeInt(preload)
        }
        if (preloadNotSeen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(preloadNotSeen)
        }
        if (validFrom == null) {
            writeInt(0)
        } else {
            writeInt(1)
            validFrom.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountInfoCacheDiscoverDto> = object :
                Parcelable.Creator<AccountInfoCacheDiscoverDto> {
            // In each field, the flag readInt is the if condition and runs before the value
            // readInt, which is skipped entirely for an absent field.
            public override fun createFromParcel(source: Parcel): AccountInfoCacheDiscoverDto =
                    AccountInfoCacheDiscoverDto(
                preload = if (source.readInt() == 0) null else source.readInt(),
                preloadNotSeen = if (source.readInt() == 0) null else source.readInt(),
                validFrom = if (source.readInt() == 0) null else
                    AccountInfoCacheDiscoverValidFromDto.CREATOR.createFromParcel(source)
            )

            public override fun newArray(size: Int): Array<AccountInfoCacheDiscoverDto?> =
                    arrayOfNulls(size)
        }
    }
}
