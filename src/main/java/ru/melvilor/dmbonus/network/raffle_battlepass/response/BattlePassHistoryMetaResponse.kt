/*
 * Paging numbers for a history page. All three are nullable, so callers must handle a missing
 * limit, offset or total.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName

class BattlePassHistoryMetaResponse(
    @SerializedName(value = "limit")
    val limit: Int?,
    @SerializedName(value = "offset")
    val offset: Int?,
    @SerializedName(value = "total")
    val total: Int?
)
