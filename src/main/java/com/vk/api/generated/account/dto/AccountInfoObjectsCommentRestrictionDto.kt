/*
 * Holds a comment-restriction record whose fields Gson maps from JSON, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order: first a 0/1 presence flag, then the int for delay, then the
 * descriptions list.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoObjectsCommentRestrictionDto(
    @SerializedName("delay")
    val delay: Int? = null,
    @SerializedName("descriptions")
    val descriptions: List<String>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: delay = 30 writes 1 then 30, while delay = null writes only 0, so the reader skips
     * the second readInt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (delay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(delay)
        }
        out.writeStringList(descriptions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoObjectsCommentRestrictionDto> =
            object : Parcelable.Creator<AccountInfoObjectsCommentRestrictionDto> {
                override fun createFromParcel(parcel: Parcel): AccountInfoObjectsCommentRestrictionDto {
                    return AccountInfoObjectsCommentRestrictionDto(
                        delay = if (parcel.readInt() == 0) null else parcel.readInt(),
                        descriptions = parcel.createStringArrayList(),
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoObjectsCommentRestrictionDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
