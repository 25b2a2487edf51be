/*
 * Gson maps this smaller banner object for the banners list of AdsSlotResponseItem. Every property
 * is nullable with a null default, so absent keys stay null. adsCreativeDataItem reads the
 * "ads_creative_data" key even though its Kotlin name is different.
 */
package ru.melvilor.dmbonus.model.slots.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.model.ads.BannerImage
import ru.melvilor.dmbonus.model.ads.DatePeriod

data class BannerResponseItem(
    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "image")
    val image: BannerImage? = null,
    @SerializedName(value = "period")
    val period: DatePeriod? = null,
    @SerializedName(value = "is_ads_creative")
    val isAdsCreative: Boolean? = null,
    @SerializedName(value = "ads_creative_data")
    val adsCreativeDataItem: AdsCreativeDataResponse? = null,
)
