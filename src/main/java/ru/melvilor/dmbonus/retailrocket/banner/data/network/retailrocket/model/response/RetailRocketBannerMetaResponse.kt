/*
 * Holds the Gson-parsed metadata of a banner response.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.model.response

import com.google.gson.annotations.SerializedName

/**
 * title and limit are private, so outside code can read only source and type, although Gson still
 * fills all four.
 */
internal class RetailRocketBannerMetaResponse(
    @SerializedName("source") val source: String?,
    @SerializedName("title") private val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("limit") private val limit: Int?
)
