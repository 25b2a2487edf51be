/*
 * Groups the ad settings for one id: two required slot settings, an optional banner and an
 * optional mobweb interstitial. writeToParcel hands each nested object to its own writeToParcel,
 * and createFromParcel rebuilds it with that type's CREATOR. All of them share one parcel stream,
 * so the nested layouts must stay in step with this one.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsAdsSlotsConfigItemDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("rewarded")
    val rewarded: AppsAdsSlotsSettingsDto,
    @SerializedName("interstitial")
    val interstitial: AppsAdsSlotsSettingsDto,
    @SerializedName("banner")
    val banner: AppsAdsBannerSettingsDto?,
    @SerializedName("mobweb_interstitial")
    val mobwebInterstitial: AppsAdsSlotsMobwebInterstitialSettingsDto?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        rewarded.writeToParcel(out, flags)
        interstitial.writeToParcel(out, flags)
        // Each nullable field is preceded by a 1 or 0 flag. The reader checks the flag before
        // calling the nested CREATOR, so a null banner takes up only one int.
        if (banner != null) {
            out.writeInt(1)
            banner.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (mobwebInterstitial != null) {
            out.writeInt(1)
            mobwebInterstitial.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsAdsSlotsConfigItemDto> = object : Parcelable.Creator<AppsAdsSlotsConfigItemDto> {
            override fun newArray(size: Int): Array<AppsAdsSlotsConfigItemDto?> = arrayOfNulls(size)

            // Reads follow the write order: id, rewarded, interstitial, then each nullable field's
            // flag and its data if present.
            override fun createFromParcel(parcel: Parcel): AppsAdsSlotsConfigItemDto = AppsAdsSlotsConfigItemDto(
                id = parcel.readInt(),
                rewarded = AppsAdsSlotsSettingsDto.CREATOR.createFromParcel(parcel),
                interstitial = AppsAdsSlotsSettingsDto.CREATOR.createFromParcel(parcel),
                banner = if (parcel.readInt() == 0) null else AppsAdsBannerSettingsDto.CREATOR.createFromParcel(parcel),
                mobwebInterstitial = if (parcel.readInt() == 0) null else AppsAdsSlotsMobwebInterstitialSettingsDto.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
