/*
 * Top-level body of the battle pass detail GET. Every field is nullable, so mappers must supply
 * defaults for absent keys. Several Kotlin names differ from their JSON keys; for example, image
 * becomes logoImageUrl.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response

import com.google.gson.annotations.SerializedName

class BattlePassDataResponse(
    @SerializedName("custom_landing_url") val landingUrl: String?,
    @SerializedName("image") val logoImageUrl: String?,
    @SerializedName("background_image") val backgroundImageUrl: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("ads_creative_info") val advertisementInfo: String?,
    @SerializedName("info") val information: BattlePassInfoResponse?,
    @SerializedName("items") val items: List<BattlePassPrizeItemResponse>?
)
