/*
 * Groups two optional newsfeed sections, top and recent, both of the same section type, and
 * parcels them in sequence. Each section is preceded by a 0/1 flag, and when the flag is 1 the
 * section's own fields follow inline. The position of recent's flag therefore depends on how much
 * top wrote.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param top - Top section of the news feed
 * @param recent - Recent news feed section
 */
data class AccountInfoPageSizeNewsfeedDto(
    @SerializedName("top")
    val top: AccountInfoPageSizeNewsfeedSectionDto? = null,
    @SerializedName("recent")
    val recent: AccountInfoPageSizeNewsfeedSectionDto? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: top null and recent present writes 0, then 1, then the section's fields; the reader
     * sees 0, skips top and reads recent's flag next.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (top == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            top.writeToParcel(out, flags)
        }
        if (recent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recent.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoPageSizeNewsfeedDto> =
            object : Parcelable.Creator<AccountInfoPageSizeNewsfeedDto> {
                // Argument order matters here, because top is read fully before recent's flag.
                override fun createFromParcel(parcel: Parcel): AccountInfoPageSizeNewsfeedDto {
                    return AccountInfoPageSizeNewsfeedDto(
                        top = if (parcel.readInt() == 0) null
                        else
                            AccountInfoPageSizeNewsfeedSectionDto.CREATOR.createFromParcel(parcel),
                        recent = if (parcel.readInt() == 0) null
                        else
                            AccountInfoPageSizeNewsfeedSectionDto.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoPageSizeNewsfeedDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
