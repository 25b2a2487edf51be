/*
 * Holds banner ad settings mapped from JSON keys by Gson and lets them pass between Android
 * components as a Parcelable. writeToParcel writes the slot id count, each id, and then the two
 * millisecond values. CREATOR.createFromParcel reads them back in exactly that order, so both
 * methods must change together.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAdsBannerSettingsDto(
    @SerializedName("slot_ids")
    val slotIds: List<Int>,
    @SerializedName("limit_ms")
    val limitMs: Int,
    @SerializedName("autoupdate_ms")
    val autoupdateMs: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        slotIds.let {
            out.writeInt(it.size)
            it.forEach(out::writeInt)
        }
        out.writeInt(limitMs)
        out.writeInt(autoupdateMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAdsBannerSettingsDto> = object : Parcelable.Creator<AppsAdsBannerSettingsDto> {
            override fun newArray(size: Int): Array<AppsAdsBannerSettingsDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): AppsAdsBannerSettingsDto {
                // The list is stored as its size followed by the items
                val size = parcel.readInt()
                val slotIds = ArrayList<Int>(size)
                for (index in 0 until size) {
                    slotIds.add(parcel.readInt())
                }
                // The two remaining ints are read in constructor-argument order, which matches the
                // write order of limitMs before autoupdateMs.
                return AppsAdsBannerSettingsDto(
                    slotIds = slotIds,
                    limitMs = parcel.readInt(),
                    autoupdateMs = parcel.readInt()
                )
            }
        }
    }
}
