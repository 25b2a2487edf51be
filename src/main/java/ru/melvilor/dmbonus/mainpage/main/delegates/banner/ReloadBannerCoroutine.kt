/*
 * Reloads one stored banner through loadBanner, reusing the screens and origin the delegate last
 * recorded.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.banner

import ru.melvilor.dmbonus.model.blocks.BlocksData

class ReloadBannerCoroutine(
    private val delegate: RecommendationBannerDelegate,
    private val banner: BlocksData.BlockData.RecommendationBanner,
) {
    suspend operator fun invoke() {
        delegate.loadBanner(
            banner = banner,
            screens = delegate.screens,
            origin = delegate.origin,
        )
    }
}
