/*
 * Wraps an optional list of route points, parcelled as a presence flag, then the count, then each
 * point in list order.
 */
package com.vk.api.generated.vkStart.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * points defaults to null, so a route built with no argument writes a single 0. An empty list
 * writes 1 then 0.
 */
data class VkStartInputActivityRouteDto(
    @SerializedName("points")
    val points: List<VkStartInputActivityRoutePointDto>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkStartInputActivityRouteDto> {
            // Mirrors writeToParcel: a zero flag yields null. Otherwise the count presizes the
            // list and each point is read through its own CREATOR.
            override fun createFromParcel(parcel: Parcel): VkStartInputActivityRouteDto = VkStartInputActivityRouteDto(
                points = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<VkStartInputActivityRoutePointDto>(count).apply {
                        for (i in 0 until count) {
                            add(VkStartInputActivityRoutePointDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )

            override fun newArray(size: Int): Array<VkStartInputActivityRouteDto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the elements because the reader uses it to know how many
            // points to read.
            parcel.writeInt(points.size)
            points.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
