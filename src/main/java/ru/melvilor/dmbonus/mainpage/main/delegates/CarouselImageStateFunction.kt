/*
 * Turns a carousel image state into a banner click report by forwarding the click data to the
 * delegate's analytics handler.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.BannerClickMapper
import ru.melvilor.dmbonus.ui.image.ImageItem

class CarouselImageStateFunction(
    private val weak: BannersCarouselDelegate
) : (ImageItem.State) -> Unit {
    override fun invoke(state: ImageItem.State) {
        // States whose data is not BannerClickData return here without any call.
        val element = state.data as? BannerClickMapper.BannerClickData
            ?: return

        weak.navAnalyticsDelegate.onBannerClick(
            element.url,
            element.bannerId,
            element.bannerName,
            element.adsToken,
            element.mainPageBlockAnalytics
        )
    }
}
