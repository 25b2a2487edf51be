/*
 * Gson model for a banner list: optional metadata, null by default when built from Kotlin, plus a
 * nullable banner list.
 */
package ru.melvilor.dmbonus.network.recommendation.model

import com.google.gson.annotations.SerializedName

class RecommendationBannerListResponse(
    @SerializedName(value = "meta") val meta: RecommendationBannerMetaResponse? = null,
    @SerializedName(value = "banners") val banners: List<RecommendationBannerResponse>?
)
