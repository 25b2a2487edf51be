/*
 * Holds a list of slot ids and a timeout, used for the rewarded and interstitial fields of
 * AppsAdsSlotsConfigItemDto. The parcel layout is the id count, each id, then timeoutMs, and
 * writeToParcel and createFromParcel must keep that order.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAdsSlotsSettingsDto(
    @SerializedName("slot_ids")
    val slotIds: List<Int>,
    @SerializedName("timeout_ms")
    val timeoutMs: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For slotIds [3, 7] and timeoutMs 500, the parcel holds 2, 3, 7, 500, and reading
        // consumes those four ints in the same order.
        slotIds.let {
            out.writeInt(it.size)
            it.forEach(out::writeInt)
        }
        out.writeInt(timeoutMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAdsSlotsSettingsDto> = object : Parcelable.Creator<AppsAdsSlotsSettingsDto> {
            override fun newArray(size: Int): Array<AppsAdsSlotsSettingsDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): AppsAdsSlotsSettingsDto {
                // The list is stored as its size followed by the items
                val size = parcel.readInt()
                val slotIds = ArrayList<Int>(size)
                for (index in 0 until size) {
                    slotIds.add(parcel.readInt())
                }
                return AppsAdsSlotsSettingsDto(
                    slotIds = slotIds,
                    timeoutMs = parcel.readInt()
                )
            }
        }
    }
}
