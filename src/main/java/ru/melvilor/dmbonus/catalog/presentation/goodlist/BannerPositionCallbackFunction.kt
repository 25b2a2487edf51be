/*
 * Forwards a banner impression to the banner delegate's onBannerShown; unlike the click callback,
 * the position may be null and is passed through unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.model.ads.Banner

class BannerPositionCallbackFunction(private val bannerDelegate: BannerDelegate) : Function2<Banner, Int?, Unit> {
    override fun invoke(banner: Banner, position: Int?) {
        bannerDelegate.onBannerShown(banner, position)
    }
}
