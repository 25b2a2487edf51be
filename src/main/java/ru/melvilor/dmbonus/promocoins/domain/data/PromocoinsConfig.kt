/*
 * Domain configuration for the promocoins campaign, gathering word forms, banner, main-screen
 * blocks, prize and coin numbers and URLs; every field is non-null.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class PromocoinsConfig(
    val alias: String,
    val isActive: Boolean,
    val site: String,
    val campaignForms: CampaignForms,
    val coinForms: CoinForms,
    val partnerForms: PromocoinsPartnerFormsModel,
    val prizeLimit: Int,
    val coinCost: Int,
    val coinIcon: String,
    val rulesUrl: String,
    val profileBanner: PromocoinsProfileBannerModel,
    val blocks: PromocoinsMainScreenBlocksModel,
    val campaignProductsUrl: String,
    val campaignAlias: String
) {
    /**
     * Printed as PromocoinsConfigModel, listing all fourteen fields and nesting their own toString
     * output.
     */
    override fun toString(): String =
        "PromocoinsConfigModel(alias=$alias, isActive=$isActive, site=$site, campaignForms=$campaignForms, " +
            "coinForms=$coinForms, partnerForms=$partnerForms, prizeLimit=$prizeLimit, coinCost=$coinCost, " +
            "coinIcon=$coinIcon, rulesUrl=$rulesUrl, profileBanner=$profileBanner, blocks=$blocks, " +
            "campaignProductsUrl=$campaignProductsUrl, campaignAlias=$campaignAlias)"
}
