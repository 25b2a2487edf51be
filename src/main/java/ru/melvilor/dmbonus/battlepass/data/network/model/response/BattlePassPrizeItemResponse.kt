/*
 * One prize card from the items list of the battle pass detail, carrying a code string, a header,
 * a body, visual styling and an ads creative payload. The state field stays a raw string, while
 * infoState and the body button use the shared types that BaseMapper.mapInfoState and mapButton
 * accept. Every field is nullable.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassButtonResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassInfoStateResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassTextResponse
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

class BattlePassPrizeItemResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("header") val header: HeaderResponse?,
    @SerializedName("body") val body: BodyResponse?,
    @SerializedName("shadow_color") val shadowColor: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("info_state") val infoState: BattlePassInfoStateResponse?,
    @SerializedName("lottie_url") val lottieUrl: String?,
    @SerializedName("ads_creative_data") val advertisement: AdsCreativeDataResponse?,
){
    /**
     * The card header has its own background color, separate from the body color and from
     * shadowColor on the card.
     */
    class HeaderResponse(
        @SerializedName("background_color") val backgroundColor: String?,
        @SerializedName("image") val imageUrl: String?
    )

    /**
     * The card body has its own background color, a styled text and an optional button, and any of
     * these may be null.
     */
    class BodyResponse(
        @SerializedName("background_color") val backgroundColor: String?,
        @SerializedName("text") val text: BattlePassTextResponse?,
        @SerializedName("button") val button: BattlePassButtonResponse?
    )
}
