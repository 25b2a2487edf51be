/*
 * Gson maps one banner object, binding each property to its JSON key through SerializedName, so
 * Kotlin names can differ from the payload: isActive reads "active", imageSourceX reads "image"
 * and backgroundColor reads "background_color". Every property is nullable, so a key missing from
 * the payload comes through as null rather than causing an error. SlotsResponse holds these
 * objects in its banners list.
 */
package ru.melvilor.dmbonus.model.slots.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.basket.Period
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.model.targeting.TargetingResponse

/**
 * Only imageSourceX has no default value, so Kotlin code that builds this class directly must pass
 * it, even if only as null.
 */
data class BannerResponse(
    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "active")
    val isActive: Boolean? = null,
    @SerializedName(value = "period")
    val period: Period? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "buttonTitle")
    val buttonTitle: String? = null,
    @SerializedName(value = "url")
    val url: String? = null,
    @SerializedName(value = "order")
    val order: Int? = null,
    @SerializedName(value = "target")
    val target: String? = null,
    @SerializedName(value = "targeting")
    val targeting: TargetingResponse? = null,
    @SerializedName(value = "image")
    val imageSourceX: AppSourceX?,
    @SerializedName(value = "background_color")
    val backgroundColor: String? = null,
    @SerializedName(value = "is_ads_creative")
    val isAdsCreative: Boolean? = null,
    @SerializedName(value = "ads_creative_data")
    val adsCreativeData: AdsCreativeDataResponse? = null,
)
