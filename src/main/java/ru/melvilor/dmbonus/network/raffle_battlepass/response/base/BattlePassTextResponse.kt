/*
 * Gson model for styled text: the string itself, its color string and an icon URL, all nullable.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response.base

import com.google.gson.annotations.SerializedName

class BattlePassTextResponse(
    @SerializedName("text") val text: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("icon") val iconUrl: String?,
)
