/*
 * Handles a tap on a cart banner image: it reports the banner to promo analytics with the basket
 * source name, then opens the banner's link through the deep-link handler.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannerClickHandler(
    private val owner: CartAdsDelegate,
    private val banner: Banner,
) : (ImageItem.State) -> Unit {

    override fun invoke(state: ImageItem.State) {
        with(owner) {
            // The ads token is sent only while pendingRequest is true; otherwise null is passed.
            promoAnalytics.onPromoShown(PromoBannerTrackable(
                banner.id,
                banner.title,
                ViewsAnalyticsData.BannerSource.BASKET.sourceName,
                banner.linkUrl,
                banner.adsCreativeData?.adsToken.takeIf { pendingRequest },
            ))
            banner.linkUrl?.let { deepLink.handleWithAnalytics(it, Analytics.GoodsViewFrom.BASKET(0)) }
        }
    }
}
