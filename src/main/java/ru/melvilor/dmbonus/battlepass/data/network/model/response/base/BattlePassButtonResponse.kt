/*
 * Gson model of a button as the server sends it: styled text, background color, image and link,
 * plus a type kept as a raw string.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response.base

import com.google.gson.annotations.SerializedName

class BattlePassButtonResponse(

    @SerializedName("text")
    val text: BattlePassTextResponse?,

    @SerializedName("background_color")
    val backgroundColor: String?,

    @SerializedName("image")
    val imageUrl: String?,

    @SerializedName("link")
    val linkUrl: String?,

    @SerializedName("type")
    val type: String?
)
