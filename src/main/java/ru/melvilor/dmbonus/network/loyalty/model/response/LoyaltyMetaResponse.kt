/*
 * Paging limit, offset and total parsed by Gson; both list responses nest it under "meta".
 */
package ru.melvilor.dmbonus.network.loyalty.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyMetaResponse(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("total")
    val total: Int?
)
