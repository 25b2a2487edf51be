/*
 * Gson maps the JSON config object onto this class by its SerializedName keys. Every field is
 * nullable, so a key missing from the payload arrives as null, and any code that maps it must
 * supply its own fallback.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Nested form, banner and block objects are parsed by their own response classes.
 */
data class PromocoinsConfigResponse(
    @SerializedName("campaign_forms")
    val campaignForms: PromocoinsCampaignFormsResponse?,
    @SerializedName("coin_forms")
    val coinForms: PromocoinsCoinFormsResponse?,
    @SerializedName("partner_forms")
    val partnerForms: PromocoinsPartnerFormsResponse?,
    @SerializedName("prize_limit")
    val prizeLimit: Int?,
    @SerializedName("coin_cost")
    val coinCost: Int?,
    @SerializedName("coin_icon")
    val coinIcon: String?,
    @SerializedName("rules_url")
    val rulesUrl: String?,
    @SerializedName("banner_profile")
    val profileBanner: PromocoinsProfileBannerResponse?,
    @SerializedName("blocks")
    val blocks: PromocoinsMainScreenBlocksResponse?,
    @SerializedName("campaign_products_url")
    val campaignProductsUrl: String?,
    @SerializedName("campaign_alias")
    val campaignAlias: String?
)
