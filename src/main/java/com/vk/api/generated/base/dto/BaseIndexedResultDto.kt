/*
 * Holds an index, a UserId and a success flag, and copies them through an Android Parcel in the
 * order index, userId, isSuccess.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class BaseIndexedResultDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("user_id")
    val userId: UserId,
    @SerializedName("is_success")
    val isSuccess: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(index)
            // userId is written as a Parcelable, so createFromParcel must supply a class loader
            // that can find UserId. The !! there throws if null is read back.
            writeParcelable(userId, flags)
            // true is stored as 1 and false as 0. Reading treats any nonzero int as true.
            writeInt(if (isSuccess) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseIndexedResultDto> = object : Parcelable.Creator<BaseIndexedResultDto> {
            override fun createFromParcel(parcel: Parcel): BaseIndexedResultDto = BaseIndexedResultDto(
                parcel.readInt(),
                parcel.readParcelable(BaseIndexedResultDto::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BaseIndexedResultDto?> = arrayOfNulls(size)
        }
    }
}
