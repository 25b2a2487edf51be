/*
 * Wraps the list of failed ids returned for a batch of stat events and moves it through an Android
 * Parcel as a count followed by the ids in list order.
 */
package com.vk.api.generated.statEvents.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatEventsBaseResponseDto(
    @SerializedName("failed_ids")
    val failedIds: List<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Size first, then each id as a plain int
            writeInt(failedIds.size)
            failedIds.forEach { writeInt(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatEventsBaseResponseDto> = object : Parcelable.Creator<StatEventsBaseResponseDto> {
            override fun createFromParcel(parcel: Parcel): StatEventsBaseResponseDto {
                // The leading count sizes the list and bounds the loop. With [3, 7] the parcel
                // holds 2, 3, 7 and reading restores [3, 7], while a count of 0 yields an empty
                // list.
                val size = parcel.readInt()
                val failedIds = ArrayList<Int>(size)
                for (index in 0 until size) {
                    failedIds.add(parcel.readInt())
                }
                return StatEventsBaseResponseDto(
                    failedIds = failedIds,
                )
            }

            override fun newArray(size: Int): Array<StatEventsBaseResponseDto?> = arrayOfNulls(size)
        }
    }
}
