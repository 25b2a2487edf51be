/*
 * Summary card shape used for both artifacts and prizes in BattlePassInfoResponse: an optional
 * styled title and text on a background colour. Plain strings follow for a sheet's title and text,
 * plus a separate text for the empty case.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassTextResponse

class BattlePassStateResponse(

    @SerializedName(value = "title")
    val title: BattlePassTextResponse?,

    @SerializedName(value = "text")
    val text: BattlePassTextResponse?,

    @SerializedName(value = "background_color")
    val backgroundColor: String,

    @SerializedName(value = "sheet_title")
    val sheetTitle: String,

    @SerializedName(value = "sheet_text")
    val sheetText: String,

    @SerializedName(value = "sheet_empty_text")
    val sheetEmptyText: String
)
