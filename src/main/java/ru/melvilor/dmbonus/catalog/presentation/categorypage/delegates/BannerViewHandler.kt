/*
 * Sends a banner and its position to onBannerClick, so it goes through the same reporting and
 * link-following path as a click.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.model.ads.Banner

class BannerViewHandler(private val analyticsDelegate: CategoryAnalyticsDelegate) : Function2<Banner, Int, Unit> {

    override fun invoke(banner: Banner, position: Int) {
        analyticsDelegate.onBannerClick(banner, position)
    }
}
