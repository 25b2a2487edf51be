/*
 * One prize card from the items list of BattlePassDataResponse. state stays a raw string, while
 * infoState is a structured object. advertisement is the only top-level field declared nullable.
 * The nested header and body types are separate from the like-named types in
 * BattlePassPrizeDataResponse, so each must be referenced through its own outer class.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassButtonResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassInfoStateResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassTextResponse

class BattlePassPrizeItemResponse(

    @SerializedName(value = "code")
    val code: String,

    @SerializedName(value = "header")
    val header: HeaderResponse,

    @SerializedName(value = "body")
    val body: BodyResponse,

    @SerializedName(value = "shadow_color")
    val shadowColor: String,

    @SerializedName(value = "state")
    val state: String,

    @SerializedName(value = "info_state")
    val infoState: BattlePassInfoStateResponse,

    @SerializedName(value = "lottie_url")
    val lottieUrl: String,

    @SerializedName(value = "ads_creative_data")
    val advertisement: AdsCreativeDataResponse?
) {
    /**
     * Card header with its own background colour and image URL, set apart from the body's colour.
     */
    class HeaderResponse(

        @SerializedName(value = "background_color")
        val backgroundColor: String,

        @SerializedName(value = "image")
        val imageUrl: String
    )

    /**
     * Card body colour, optional styled text and a button that is declared non-null.
     */
    class BodyResponse(

        @SerializedName(value = "background_color")
        val backgroundColor: String,

        @SerializedName(value = "text")
        val text: BattlePassTextResponse?,

        @SerializedName(value = "button")
        val button: BattlePassButtonResponse
    )
}
