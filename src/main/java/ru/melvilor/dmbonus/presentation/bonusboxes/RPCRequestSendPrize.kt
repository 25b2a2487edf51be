package ru.melvilor.dmbonus.presentation.bonusboxes

import fg.b_2

data class RPCRequestSendPrize(
    val command: String,
    val data: Data
) {
    /**
     * Adds email to the game_id and box_id pair; only the ids carry b_2.
     */
    data class Data(
        @field:b_2("game_id")
        val gameId: String,
        @field:b_2("box_id")
        val boxId: String,
        val email: String
    )
}
