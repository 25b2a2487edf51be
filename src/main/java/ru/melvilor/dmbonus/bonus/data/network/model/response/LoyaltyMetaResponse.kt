/*
 * Gson model carrying limit, offset and total integers, each nullable and left null when the
 * server omits it.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyMetaResponse(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("total")
    val total: Int?,
)
