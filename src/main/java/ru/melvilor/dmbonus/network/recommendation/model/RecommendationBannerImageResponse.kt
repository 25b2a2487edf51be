/*
 * Gson model with two image URLs for a banner, a thumbnail and the original, both nullable.
 */
package ru.melvilor.dmbonus.network.recommendation.model

import com.google.gson.annotations.SerializedName

class RecommendationBannerImageResponse(
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("original") val original: String?,
)
