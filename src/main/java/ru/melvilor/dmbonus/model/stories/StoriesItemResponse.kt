package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

/**
 * Gson response for one stories item, mapping JSON keys such as ads_creative_data to Kotlin
 * properties. Every field is nullable, so callers must handle any key that is missing or null, and
 * from and to arrive as raw strings.
 */
data class StoriesItemResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("slides")
    val slides: List<StoriesSlideResponse>?,
    @SerializedName("preview")
    val preview: StoriesPreviewResponse?,
    @SerializedName("settings")
    val settings: StoriesSettingsResponse?,
    @SerializedName("ads_creative_data")
    val adsCreativeData: AdsCreativeDataResponse?
)
