/*
 * Gson model for one banner: id, active flag, title, description, button title, target URL,
 * integer order, platform images and content id, all nullable. JSON keys must match exactly, and
 * they mix styles: "buttonTitle" is camelCase while "content_id" is snake_case.
 */
package ru.melvilor.dmbonus.network.recommendation.model

import com.google.gson.annotations.SerializedName

class RecommendationBannerResponse(
    @SerializedName(value = "id") val id: String?,
    @SerializedName(value = "active") val isActive: Boolean?,
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "description") val description: String?,
    @SerializedName(value = "buttonTitle") val buttonTitle: String?,
    @SerializedName(value = "url") val url: String?,
    @SerializedName(value = "order") val order: Int?,
    @SerializedName(value = "image") val image: RecommendationBannerImagePlatformResponse?,
    @SerializedName(value = "content_id") val contentId: String?
)
