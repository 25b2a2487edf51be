/*
 * Carries an optional count and an optional BaseBoolIntDto, and copies them through an Android
 * Parcel as two presence-flagged fields.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseLikesDto(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("user_likes")
    val userLikes: BaseBoolIntDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each field is preceded by a 0 or 1 flag. With count = 5 and no userLikes the Parcel
            // holds ints 1, 5, 0. When both are null it holds only 0, 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            if (userLikes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userLikes.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLikesDto> = object : Parcelable.Creator<BaseLikesDto> {
            override fun createFromParcel(parcel: Parcel): BaseLikesDto = BaseLikesDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BaseBoolIntDto.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<BaseLikesDto?> = arrayOfNulls(size)
        }
    }
}
