/*
 * Forwards a banner click, with the banner and its integer position, to the banner delegate as a
 * two-argument function.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.model.ads.Banner

class BannerCallbackFunction(private val bannerDelegate: BannerDelegate) : Function2<Banner, Int, Unit> {
    override fun invoke(banner: Banner, position: Int) {
        bannerDelegate.onBannerClicked(banner, position)
    }
}
