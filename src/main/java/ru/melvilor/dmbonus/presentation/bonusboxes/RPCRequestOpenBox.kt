/*
 * Command to open a box in a game; the @field target puts SerializedName on the backing fields, so
 * Gson uses the game_id and box_id keys.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

import com.google.gson.annotations.SerializedName

data class RPCRequestOpenBox(
    val command: String,
    val data: Data
) {
    data class Data(
        @field:SerializedName("game_id")
        val gameId: String,
        @field:SerializedName("box_id")
        val boxId: String
    )
}
