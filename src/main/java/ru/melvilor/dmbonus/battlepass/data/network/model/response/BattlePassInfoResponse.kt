/*
 * Groups a status with the artifacts and prizes blocks, which share the state type that
 * StateMapper converts.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

class BattlePassInfoResponse(
    @SerializedName("status") val status: BattlePassStatusResponse?,
    @SerializedName("artifacts") val artifacts: BattlePassStateResponse?,
    @SerializedName("prizes") val prizes: BattlePassStateResponse?
)
