/*
 * Holds a group ban record (comment, end date and reason) that Gson fills from JSON through the
 * SerializedName keys and that can be passed through an Android Parcel. writeToParcel writes the
 * comment first and then, for each nullable non-string field, a 0/1 presence flag followed by the
 * value only when present. BanInfoDtoCreator reads the same sequence in the same order, so the
 * writer and the reader must be changed together.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupsGroupBanInfoDto(
    @SerializedName("comment")
    private val comment: String? = null,
    @SerializedName("end_date")
    private val endDate: Int? = null,
    @SerializedName("reason")
    private val reason: GroupsBanInfoReasonDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(comment)
        // A presence flag comes before the value, so endDate = 5 writes the ints 1 and 5, while
        // null writes only 0.
        if (endDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(endDate)
        }
        if (reason == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reason.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsGroupBanInfoDto> = BanInfoDtoCreator()
    }

    class BanInfoDtoCreator : Parcelable.Creator<GroupsGroupBanInfoDto> {
        override fun createFromParcel(parcel: Parcel): GroupsGroupBanInfoDto = with(parcel) {
            GroupsGroupBanInfoDto(
                comment = readString(),
                endDate = if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },
                reason = if (readInt() == 0) {
                    null
                } else {
                    // The nested reason consumes exactly what its own writeToParcel produced, so
                    // the stream stays aligned.
                    GroupsBanInfoReasonDto.CREATOR.createFromParcel(this)
                },
            )
        }

        override fun newArray(size: Int): Array<GroupsGroupBanInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
