/*
 * Either loads the birthday banner through the delegate or, when disabled, sets its state to an
 * empty item list marked SUCCESS.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class BirthdayBannerUpdater(
    private val weak: BirthdayBannerDelegate,
    private val banner: BlocksData.BlockData.BirthdayBanner
) {
    suspend fun update(enabled: Boolean) {
        if (enabled) {
            weak.loadBanner(banner)
        } else {
            weak.bannerState.value = MainPageResult(listOf(), LoadState2.SUCCESS)
        }
    }
}
