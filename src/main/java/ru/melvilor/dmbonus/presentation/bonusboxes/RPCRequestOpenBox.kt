package ru.melvilor.dmbonus.presentation.bonusboxes

import fg.b_2

/**
 * Data holds the same game_id and box_id pair that RPCRequestSendPrize sends.
 */
data class RPCRequestOpenBox(
    val command: String,
    val data: Data
) {
    data class Data(
        @field:b_2("game_id")
        val gameId: String,
        @field:b_2("box_id")
        val boxId: String
    )
}
