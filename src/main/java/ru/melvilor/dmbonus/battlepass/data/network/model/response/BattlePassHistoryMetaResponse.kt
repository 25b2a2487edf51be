/*
 * Paging values returned with history: the limit and offset applied, plus a total.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

class BattlePassHistoryMetaResponse(
    @SerializedName("limit") val limit: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("total") val total: Int?
)
