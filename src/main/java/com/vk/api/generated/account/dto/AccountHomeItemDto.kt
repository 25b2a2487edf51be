/*
 * Pairs a numeric id with an optional title and parcels them as a plain int followed by a string;
 * AccountHomeDto embeds it after a presence flag.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountHomeItemDto(
    @SerializedName("id")
    public val id: Int,
    @SerializedName("title")
    public val title: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountHomeItemDto> = object :
                Parcelable.Creator<AccountHomeItemDto> {
            // Reads id before title, mirroring writeToParcel; the title comes back null when null
            // was written.
            public override fun createFromParcel(source: Parcel): AccountHomeItemDto =
                    AccountHomeItemDto(
                id = source.readInt(),
                title = source.readString()
            )

            public override fun newArray(size: Int): Array<AccountHomeItemDto?> = arrayOfNulls(size)
        }
    }
}
