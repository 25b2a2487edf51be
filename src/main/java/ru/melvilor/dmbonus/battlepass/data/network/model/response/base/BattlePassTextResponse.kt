/*
 * Styled text fragment read from JSON: the string, its color kept as text, and an icon URL.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response.base

import com.google.gson.annotations.SerializedName

class BattlePassTextResponse(

    @SerializedName("text")
    val text: String?,

    @SerializedName("text_color")
    val textColor: String?,

    @SerializedName("icon")
    val iconUrl: String?,
)
