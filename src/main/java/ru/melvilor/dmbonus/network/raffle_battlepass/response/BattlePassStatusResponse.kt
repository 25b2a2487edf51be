/*
 * Status block of the battle pass info: optional title, text and link text, a button, an info
 * state, a background colour and a link. isShowInfoState is a nullable Boolean, so a missing value
 * differs from false and the reader picks the default. Unlike the text fields, button, infoState
 * and link are declared non-null.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassButtonResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassInfoStateResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassTextResponse

class BattlePassStatusResponse(

    @SerializedName(value = "title")
    val title: BattlePassTextResponse?,

    @SerializedName(value = "text")
    val text: BattlePassTextResponse?,

    @SerializedName(value = "text_link")
    val textLink: BattlePassTextResponse?,

    @SerializedName(value = "button")
    val button: BattlePassButtonResponse,

    @SerializedName(value = "info_state")
    val infoState: BattlePassInfoStateResponse,

    @SerializedName(value = "background_color")
    val backgroundColor: String,

    @SerializedName(value = "show_info_state")
    val isShowInfoState: Boolean?,

    @SerializedName(value = "link")
    val link: String
)
