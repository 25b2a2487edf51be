/*
 * Runs the owner's compact banner carousel load as a no-argument suspend call, reading block data,
 * screen and section id from the owner only when invoked.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class BannersCarouselCoroutine2(private val owner: BannerCarouselCompactDelegate) : SuspendFunction0<Unit> {
    override suspend fun invoke() {
        owner.loadBanners(
            blocksData = owner.blockData as BlocksData.BlockData.BannersCarouselCompact,
            screen = owner.screens,
            mainPageUuid = owner.sectionId
        )
    }
}
