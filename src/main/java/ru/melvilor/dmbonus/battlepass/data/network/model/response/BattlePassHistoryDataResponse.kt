/*
 * One page of history operations, holding paging meta and a list whose JSON key is items.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

class BattlePassHistoryDataResponse(
    @SerializedName("meta") val meta: BattlePassHistoryMetaResponse?,
    @SerializedName("items") val data: List<BattlePassOperationResponse>?
)
