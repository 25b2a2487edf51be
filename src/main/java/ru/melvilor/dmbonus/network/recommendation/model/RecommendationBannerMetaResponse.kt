/*
 * Gson model for banner list metadata: source, title and type strings plus a nullable integer
 * limit.
 */
package ru.melvilor.dmbonus.network.recommendation.model

import com.google.gson.annotations.SerializedName

class RecommendationBannerMetaResponse(
    @SerializedName("source") val source: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("limit") val limit: Int?,
)
