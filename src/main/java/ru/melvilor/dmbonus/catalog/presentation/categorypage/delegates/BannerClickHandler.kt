/*
 * Forwards a banner click and its position to onBannerClick, which reports the banner and follows
 * its link when it has one.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.model.ads.Banner

class BannerClickHandler(private val analyticsDelegate: CategoryAnalyticsDelegate) : Function2<Banner, Int, Unit> {

    override fun invoke(banner: Banner, position: Int) {
        analyticsDelegate.onBannerClick(banner, position)
    }
}
