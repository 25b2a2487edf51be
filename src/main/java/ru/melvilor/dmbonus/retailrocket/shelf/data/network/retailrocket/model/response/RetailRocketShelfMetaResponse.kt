/*
 * Gson model of the "meta" block of a shelf response, with ids, title, type and the paging numbers
 * limit, offset and total; a key missing from the JSON leaves its field null.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.model.response

import com.google.gson.annotations.SerializedName

class RetailRocketShelfMetaResponse(
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("id_for_event") val idEvent: String?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("total") val total: Int?
)
