/*
 * Wraps BannerDelegate.onBannerClicked as a (Banner, Int) -> Unit function that passes the banner
 * and its position through unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.model.ads.Banner

public final class BannerClickReference(
    private val delegate: BannerDelegate,
) : (Banner, Int) -> Unit {

    override fun invoke(banner: Banner, position: Int) {
        delegate.onBannerClicked(
            banner,
            position,
        )
    }
}
