/*
 * Builds promo-banner analytics for the category page and, on a click, follows the banner's link.
 * Both report methods fill a PromoBannerTrackable from the banner and send it through the promo
 * reporter. A banner with no slot falls back to the catalog category page value. The ads token is
 * attached only while the ads-marking flag is on.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner

class CategoryAnalyticsDelegate(
    private val promoAnalytics: PromoReporter,
    @JvmField internal val feature: FeatureFlagManager,
    private val deepLink: GoodsDeeplinks
) : BaseDelegate() {

    /**
     * Computed once, on first use, by AdsMarkingFlagProvider with this delegate, and then fixed
     * for the delegate's lifetime.
     */
    private val adsEnabled by lazy(AdsMarkingFlagProvider(this))

    fun onBannerClick(banner: Banner, position: Int) {
        // The click path reads the token through getAdsTokenIfPossible, while onBannerShown reads
        // adsToken directly and sends an empty string in place of null.
        val adsToken =
            if (adsEnabled) AdsCreativeDataUtils.run { banner.adsCreativeData.getAdsTokenIfPossible() }
            else null

        // The position is sent as text, so position 3 becomes promoPosition "3".
        val trackable = PromoBannerTrackable(
            promoId = banner.id,
            promoName = banner.title,
            promoPosition = position.toString(),
            promoReferUrl = banner.linkUrl,
            promoCreativeToken = adsToken,
            creativeSlot = banner.slotId ?: AnalyticsPage.CATALOG_CATEGORY.value,
            from = Analytics.BlockType.UNDEFINED.value
        )
        promoAnalytics.onPromoShown(trackable)

        // The deep link is handled only when linkUrl is non-null and only after the event is sent,
        // with CATALOG(0) as its source.
        banner.linkUrl?.let { deepLink.handleWithAnalytics(it, analyticsFrom = Analytics.GoodsViewFrom.CATALOG(0)) }
    }

    fun onBannerShown(banner: Banner, position: Int?) {
        val adsToken =
            if (adsEnabled) banner.adsCreativeData?.adsToken
            else null

        val trackable = PromoBannerTrackable(
            promoId = banner.id,
            promoName = banner.title,
            promoPosition = position?.toString(),
            promoReferUrl = banner.linkUrl,
            promoCreativeToken = adsToken.orEmpty(),
            creativeSlot = banner.slotId ?: AnalyticsPage.CATALOG_CATEGORY.value,
            from = Analytics.BlockType.UNDEFINED.value
        )
        promoAnalytics.onPromoClosed(trackable)
    }
}
