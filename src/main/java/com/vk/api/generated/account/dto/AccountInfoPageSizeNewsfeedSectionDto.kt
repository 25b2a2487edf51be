/*
 * Holds two optional page sizes, first and default, for one newsfeed section, mapped from JSON by
 * Gson and parcelled as flag-prefixed ints. AccountInfoPageSizeNewsfeedDto nests it, so it reads
 * and writes in place inside the parent's parcel.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param first - First size of the news feed section
 * @param default - Default feed page size
 */
data class AccountInfoPageSizeNewsfeedSectionDto(
    @SerializedName("first")
    val first: Int? = null,
    @SerializedName("default")
    val default: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each null field costs one int (0) and each present field costs two (1, value); for example,
     * first = 10 and default = null writes 1, 10, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (first == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(first)
        }
        if (default == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(default)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoPageSizeNewsfeedSectionDto> =
            object : Parcelable.Creator<AccountInfoPageSizeNewsfeedSectionDto> {
                // Any nonzero flag counts as present, although writeToParcel only ever emits 1.
                override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeNewsfeedSectionDto {
                    return AccountInfoPageSizeNewsfeedSectionDto(
                        first = if (parcel.readInt() == 0) null else parcel.readInt(),
                        default = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoPageSizeNewsfeedSectionDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
