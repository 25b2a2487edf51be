/*
 * Gson model for a button: nested styled text, a background color string, image and link URLs and
 * a type string, all nullable.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response.base

import com.google.gson.annotations.SerializedName

class BattlePassButtonResponse(
    @SerializedName("text") val text: BattlePassTextResponse?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("link") val linkUrl: String?,
    @SerializedName("type") val type: String?,
)
