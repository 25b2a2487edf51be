/*
 * Wraps an optional list of slot config items for Gson and parceling. The list is written as a
 * presence flag, a count and then each item through its own writeToParcel. createFromParcel
 * mirrors that, building each item with AppsAdsSlotsConfigItemDto.CREATOR.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAdsSlotsDto(
    @SerializedName("configs")
    val configs: List<AppsAdsSlotsConfigItemDto>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 0 marks a missing list, 1 is followed by the size and the items
        if (configs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(configs.size)
            for (config in configs) {
                config.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAdsSlotsDto> = object : Parcelable.Creator<AppsAdsSlotsDto> {
            override fun newArray(size: Int): Array<AppsAdsSlotsDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): AppsAdsSlotsDto {
                val configs: ArrayList<AppsAdsSlotsConfigItemDto>?
                if (parcel.readInt() == 0) {
                    configs = null
                } else {
                    val size = parcel.readInt()
                    // The size read from the parcel presizes the list, and the loop then reads
                    // exactly that many items.
                    configs = ArrayList(size)
                    for (index in 0 until size) {
                        configs.add(AppsAdsSlotsConfigItemDto.CREATOR.createFromParcel(parcel))
                    }
                }
                return AppsAdsSlotsDto(
                    configs = configs
                )
            }
        }
    }
}
