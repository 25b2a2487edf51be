/*
 * Parcelable DTO with three channel counters, read from JSON by Gson through the SerializedName
 * keys. The parcel format is positional with no tags. writeToParcel and createFromParcel must keep
 * the same order: total, unmuted, archived. Reordering either side would silently swap the counts.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Channels counters.
 *
 * @property totalCount - Number of all channels.
 * @property unmutedCount - Number of unmuted channels.
 * @property archivedCount - Number of archived channels.
 */
public data class AccountChannelsCounterDto(
    @SerializedName("total_count")
    public val totalCount: Int,
    @SerializedName("unmuted_count")
    public val unmutedCount: Int,
    @SerializedName("archived_count")
    public val archivedCount: Int,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalCount)
        out.writeInt(unmutedCount)
        out.writeInt(archivedCount)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountChannelsCounterDto> = object :
                Parcelable.Creator<AccountChannelsCounterDto> {
            // The ints are read in the order writeToParcel wrote them. For example, written values
            // 10, 7, 2 come back as totalCount 10, unmutedCount 7, archivedCount 2.
            override fun createFromParcel(parcel: Parcel): AccountChannelsCounterDto =
                AccountChannelsCounterDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            // Parcel uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<AccountChannelsCounterDto?> =
                arrayOfNulls(size)
        }
    }
}
