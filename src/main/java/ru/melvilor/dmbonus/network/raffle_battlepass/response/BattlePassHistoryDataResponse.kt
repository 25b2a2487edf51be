/*
 * One page of battle pass history: paging meta plus the operations, which are read from the JSON
 * key items into data.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName

class BattlePassHistoryDataResponse(
    @SerializedName(value = "meta")
    val meta: BattlePassHistoryMetaResponse,
    @SerializedName(value = "items")
    val data: List<BattlePassOperationResponse>
)
