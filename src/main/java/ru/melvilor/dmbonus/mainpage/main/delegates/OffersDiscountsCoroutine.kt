/*
 * Runs the owner's offers-and-discounts load as a no-argument suspend call, reading block data,
 * screen and section id from the owner only when invoked.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class OffersDiscountsCoroutine(private val owner: OffersAndDiscountsDelegate) : SuspendFunction0<Unit> {
    override suspend fun invoke() {
        owner.loadOffersAndDiscounts(
            blocksData = owner.blockData as BlocksData.BlockData.OffersAndDiscounts,
            screen = owner.screens,
            mainPageUuid = owner.sectionId
        )
    }
}
