/*
 * Body of the prize detail GET, split into nested header, content and reward blocks plus an ads
 * creative payload. The nested texts reuse BattlePassTextResponse, so BaseMapper.mapText can
 * convert them, and any block may be null when its key is absent.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.battlepass.data.network.model.response.base.BattlePassTextResponse
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

class BattlePassPrizeDataResponse(
    @SerializedName("background_image") val backgroundImageUrl: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("header") val header: HeaderResponse?,
    @SerializedName("content") val content: ContentResponse?,
    @SerializedName("reward") val reward: RewardResponse?,
    @SerializedName("ads_creative_data") val advertisement: AdsCreativeDataResponse?,
){
    /**
     * Prize heading, made of an image URL and a styled title.
     */
    class HeaderResponse(
        @SerializedName("image") val imageUrl: String?,
        @SerializedName("title") val title: BattlePassTextResponse?
    )

    /**
     * JSON keys are renamed here: collapser becomes title, html becomes body, and clickable_color
     * becomes tintColor.
     */
    class ContentResponse(
        @SerializedName("collapser") val title: BattlePassTextResponse?,
        @SerializedName("html") val body: BattlePassTextResponse?,
        @SerializedName("clickable_color") val tintColor: String?
    )

    /**
     * Maps the JSON keys text and sub_text to title and body; link stays a plain nullable string.
     */
    class RewardResponse(
        @SerializedName("text") val title: BattlePassTextResponse?,
        @SerializedName("sub_text") val body: BattlePassTextResponse?,
        @SerializedName("link") val link: String?
    )
}
