/*
 * Rebinds the delegate's banner carousel with its current screens and screen UUID.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class BannersCarouselLoader3(private val presenter: BannersCarouselDelegate) {
    suspend operator fun invoke() {
        // Any other block type here throws ClassCastException.
        val banners = presenter.banners as BlocksData.BlockData.BannersCarousel
        presenter.bindBanners(banners, presenter.screens, presenter.screenUuid)
    }
}
