/*
 * Holds one Gson-parsed banner, with each JSON field mapped to a nullable property that consumers
 * must null-check.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX

/**
 * The JSON keys differ from some property names. "url" becomes urlClick, the click target, and
 * "pixel" becomes urlView, the view-tracking address. "content_id" becomes contentId.
 */
internal class RetailRocketBannerResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("active") val isActive: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("buttonTitle") val buttonTitle: String?,
    @SerializedName("url") val urlClick: String?,
    @SerializedName("pixel") val urlView: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("image") val image: AppSourceX? = null,
    @SerializedName("content_id") val contentId: String?
)
