/*
 * Gson wrapper for banner images by platform; only the nullable "mobile" entry is mapped.
 */
package ru.melvilor.dmbonus.network.recommendation.model

import com.google.gson.annotations.SerializedName

class RecommendationBannerImagePlatformResponse(
    @SerializedName(value = "mobile") val mobile: RecommendationBannerImageResponse?
)
