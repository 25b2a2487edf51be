/*
 * Holds one promotional action as Gson reads it from JSON, with each property bound to its wire
 * key through @SerializedName, so Kotlin names can differ from keys such as descr, picture,
 * regions or the snake_case ad fields. Dates and timestamps stay as raw strings, and nothing here
 * parses them.
 */
package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * key missing from the JSON then leaves null, or false for isActive, isButtonExists and
 * isUnlimited. Because isAdsCreative is nullable, a missing key and an explicit false stay
 * distinct.
 */
data class PromoActionItem(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("active") val isActive: Boolean = false,
    @SerializedName("dateStart") val dateStart: String? = null,
    @SerializedName("dateEnd") val dateEnd: String? = null,
    @SerializedName("placementDateStart") val placementDateStart: String? = null,
    @SerializedName("placementDateEnd") val placementDateEnd: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("descr") val description: String? = null,
    @SerializedName("picture") val pictureUrl: String? = null,
    @SerializedName("labelCaption") val labelCaption: String? = null,
    @SerializedName("labelName") val labelName: String? = null,
    @SerializedName("labelPercents") val labelPercents: Int? = null,
    @SerializedName("labelType") val labelType: LabelTypeResponseItem? = null,
    @SerializedName("buttonDetailText") val buttonDetailText: String? = null,
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("buttonLink") val buttonLink: String? = null,
    @SerializedName("isButtonExists") val isButtonExists: Boolean = false,
    @SerializedName("content") val content: String? = null,
    @SerializedName("unlimited") val isUnlimited: Boolean = false,
    @SerializedName("regions") val regionsList: List<String>? = null,
    @SerializedName("is_ads_creative") val isAdsCreative: Boolean? = null,
    @SerializedName("creative_id") val creativeId: Long? = null,
    @SerializedName("ads_creative_data") val adsCreativeData: AdsCreativeDataResponse? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
