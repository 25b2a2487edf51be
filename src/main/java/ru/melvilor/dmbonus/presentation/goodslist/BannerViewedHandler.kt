/*
 * Forwards each viewed banner to the delegate's bannerViewed, so it can serve wherever a (Banner)
 * -> Unit callback is expected.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate

class BannerViewedHandler(private val delegate: BannersDelegate) : Function1<Banner, Unit> {

    override fun invoke(banner: Banner) {
        delegate.bannerViewed(banner)
    }
}
