/*
 * Groups the status block with two summaries of the same BattlePassStateResponse shape, one read
 * from artifacts and one from prizes.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName

class BattlePassInfoResponse(

    @SerializedName(value = "status")
    val status: BattlePassStatusResponse,

    @SerializedName(value = "artifacts")
    val artifacts: BattlePassStateResponse,

    @SerializedName(value = "prizes")
    val prizes: BattlePassStateResponse
)
