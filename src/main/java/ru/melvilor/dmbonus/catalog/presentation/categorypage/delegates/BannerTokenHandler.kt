/*
 * Forwards a shown banner and its optional position to onBannerShown, so a null position is
 * reported as a null promo position.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.model.ads.Banner

class BannerTokenHandler(private val analyticsDelegate: CategoryAnalyticsDelegate) : Function2<Banner, Int?, Unit> {

    override fun invoke(banner: Banner, position: Int?) {
        analyticsDelegate.onBannerShown(banner, position)
    }
}
