/*
 * Gson response model for the battle pass status block, built from the shared text, button and
 * info-state response types plus a background color and a link.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassButtonResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassInfoStateResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassTextResponse

/**
 * All eight fields are nullable. isShowInfoState is a Boolean?, so an absent key gives null rather
 * than false. link is a plain string, while textLink is a styled text object.
 */
class BattlePassStatusResponse(

    @SerializedName("title")
    val title: BattlePassTextResponse?,

    @SerializedName("text")
    val text: BattlePassTextResponse?,

    @SerializedName("text_link")
    val textLink: BattlePassTextResponse?,

    @SerializedName("button")
    val button: BattlePassButtonResponse?,

    @SerializedName("info_state")
    val infoState: BattlePassInfoStateResponse?,

    @SerializedName("background_color")
    val backgroundColor: String?,

    @SerializedName("show_info_state")
    val isShowInfoState: Boolean?,

    @SerializedName("link")
    val link: String?
)
