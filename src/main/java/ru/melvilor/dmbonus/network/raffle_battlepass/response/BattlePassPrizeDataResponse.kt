/*
 * Gson model for the prize page from getBattlePassPrizeDetail: background styling, a header,
 * collapsible content, a reward block and optional advertisement data. The nested types differ
 * from the like-named ones in BattlePassPrizeItemResponse, so references outside this class must
 * qualify them by the outer class.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.base.BattlePassTextResponse

class BattlePassPrizeDataResponse(

    @SerializedName(value = "background_image")
    val backgroundImageUrl: String,

    @SerializedName(value = "background_color")
    val backgroundColor: String,

    @SerializedName(value = "header")
    val header: HeaderResponse,

    @SerializedName(value = "content")
    val content: ContentResponse,

    @SerializedName(value = "reward")
    val reward: RewardResponse,

    @SerializedName(value = "ads_creative_data")
    val advertisement: AdsCreativeDataResponse?
) {
    /**
     * Header image URL and an optional styled title.
     */
    class HeaderResponse(

        @SerializedName(value = "image")
        val imageUrl: String,

        @SerializedName(value = "title")
        val title: BattlePassTextResponse?
    )

    /**
     * Property names differ from the JSON keys: title reads collapser, body reads html, and
     * tintColor reads clickable_color.
     */
    class ContentResponse(

        @SerializedName(value = "collapser")
        val title: BattlePassTextResponse?,

        @SerializedName(value = "html")
        val body: BattlePassTextResponse?,

        @SerializedName(value = "clickable_color")
        val tintColor: String
    )

    /**
     * title reads text and body reads sub_text. link may be absent.
     */
    class RewardResponse(

        @SerializedName(value = "text")
        val title: BattlePassTextResponse?,

        @SerializedName(value = "sub_text")
        val body: BattlePassTextResponse?,

        @SerializedName(value = "link")
        val link: String?
    )
}
