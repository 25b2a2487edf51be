/*
 * Forwards a banner click and its integer argument unchanged to the banners delegate, usable as a
 * function value.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.model.ads.Banner

internal class BannerClickedRef4(
    private val bannersDelegate: BannersDelegate
) : (Banner, Int) -> Unit {

    override fun invoke(banner: Banner, i: Int) {
        bannersDelegate.bannerClicked(banner, i)
    }
}
