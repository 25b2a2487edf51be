/*
 * Gson response model for a battle pass state block: a styled title and text, a background color,
 * and three plain strings for its sheet.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassTextResponse

/**
 * Every field is nullable, so a JSON key that is absent leaves its field null.
 */
class BattlePassStateResponse(
    @SerializedName("title")
    val title: BattlePassTextResponse?,

    @SerializedName("text")
    val text: BattlePassTextResponse?,

    @SerializedName("background_color")
    val backgroundColor: String?,

    @SerializedName("sheet_title")
    val sheetTitle: String?,

    @SerializedName("sheet_text")
    val sheetText: String?,

    @SerializedName("sheet_empty_text")
    val sheetEmptyText: String?,
)
