package ru.melvilor.dmbonus.presentation.bonusboxes

import com.google.gson.annotations.SerializedName

data class RPCRequestSendPrize(
    val command: String,
    val data: Data
) {
    /**
     * Adds email to the game_id and box_id pair; only the ids carry SerializedName.
     */
    data class Data(
        @field:SerializedName("game_id")
        val gameId: String,
        @field:SerializedName("box_id")
        val boxId: String,
        val email: String
    )
}
