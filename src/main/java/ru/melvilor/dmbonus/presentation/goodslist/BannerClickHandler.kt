/*
 * Forwards each clicked banner to the delegate's bannerClicked, so it can serve wherever a
 * (Banner) -> Unit callback is expected.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate

class BannerClickHandler(private val delegate: BannersDelegate) : Function1<Banner, Unit> {

    override fun invoke(banner: Banner) {
        delegate.bannerClicked(banner)
    }
}
