/*
 * Carries mobweb interstitial settings: a sign string with its timestamp, a site id, slot ids and
 * a timeout. writeToParcel writes the string, two ints, the slot list as a count plus ids, and
 * finally the timeout. createFromParcel reads the same sequence into locals before building the
 * object, so any reordering must be made on both sides.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAdsSlotsMobwebInterstitialSettingsDto(
    @SerializedName("sign")
    val sign: String,
    @SerializedName("sign_timestamp")
    val signTimestamp: Int,
    @SerializedName("site_id")
    val siteId: Int,
    @SerializedName("slot_ids")
    val slotIds: List<Int>,
    @SerializedName("timeout_ms")
    val timeoutMs: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sign)
        out.writeInt(signTimestamp)
        out.writeInt(siteId)
        slotIds.let {
            out.writeInt(it.size)
            it.forEach(out::writeInt)
        }
        out.writeInt(timeoutMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAdsSlotsMobwebInterstitialSettingsDto> = object : Parcelable.Creator<AppsAdsSlotsMobwebInterstitialSettingsDto> {
            override fun newArray(size: Int): Array<AppsAdsSlotsMobwebInterstitialSettingsDto?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): AppsAdsSlotsMobwebInterstitialSettingsDto {
                // The !! makes a null string in the parcel throw NullPointerException.
                // writeToParcel writes sign from a non-null String field.
                val sign = parcel.readString()!!
                val signTimestamp = parcel.readInt()
                val siteId = parcel.readInt()
                // The list is stored as its size followed by the items
                val size = parcel.readInt()
                val slotIds = ArrayList<Int>(size)
                for (index in 0 until size) {
                    slotIds.add(parcel.readInt())
                }
                // timeoutMs is read last, after the slot list, which matches its position in
                // writeToParcel.
                return AppsAdsSlotsMobwebInterstitialSettingsDto(
                    sign = sign,
                    signTimestamp = signTimestamp,
                    siteId = siteId,
                    slotIds = slotIds,
                    timeoutMs = parcel.readInt()
                )
            }
        }
    }
}
