/*
 * Reloads the purchased block by handing the owner's block, cast to Purchased, its screens and its
 * source uuid to load.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class PurchasedBlockLoader(
        private val owner: PurchasedProductsDelegate
) {

    suspend fun load() = owner.load(
            owner.block as BlocksData.BlockData.Purchased,
            owner.screens,
            owner.sourceUuid
    )
}
