/*
 * Gson model for the battle pass detail from getBattlePassDetail: page styling strings, an info
 * block, and the list of prize cards. All fields are declared non-null, but Gson fills them by
 * reflection and does not enforce that.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response

import com.google.gson.annotations.SerializedName

class BattlePassDataResponse(

    @SerializedName(value = "custom_landing_url")
    val landingUrl: String,

    @SerializedName(value = "image")
    val logoImageUrl: String,

    @SerializedName(value = "background_image")
    val backgroundImageUrl: String,

    @SerializedName(value = "background_color")
    val backgroundColor: String,

    @SerializedName(value = "ads_creative_info")
    val advertisementInfo: String,

    @SerializedName(value = "info")
    val information: BattlePassInfoResponse,

    @SerializedName(value = "items")
    val items: List<BattlePassPrizeItemResponse>
)
