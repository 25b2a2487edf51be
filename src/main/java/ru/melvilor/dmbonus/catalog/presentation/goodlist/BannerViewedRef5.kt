/*
 * Forwards a banner view event and its nullable integer argument unchanged to the banners
 * delegate, usable as a function value.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.model.ads.Banner

internal class BannerViewedRef5(
    private val bannersDelegate: BannersDelegate
) : (Banner, Int?) -> Unit {

    override fun invoke(banner: Banner, i: Int?) {
        bannersDelegate.bannerViewed(banner, i)
    }
}
