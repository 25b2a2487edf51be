/*
 * Replays a banners-tiles update by reading the block, screen and source name from the delegate
 * and passing them back to its updateBannersTiles.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

class BannersTilesLambda(private val bannersTilesDelegate: BannersTilesDelegate) {

    suspend operator fun invoke() {
        // The cast throws if the delegate's block is not a BannersTiles block.
        val bannersTilesBlock = bannersTilesDelegate.bannersTilesBlock as BlocksData.BlockData.BannersTiles
        val screen: MainPageScreens = bannersTilesDelegate.screen
        val sourceName: String = bannersTilesDelegate.sourceName
        bannersTilesDelegate.updateBannersTiles(bannersTilesBlock, screen, sourceName)
    }
}
