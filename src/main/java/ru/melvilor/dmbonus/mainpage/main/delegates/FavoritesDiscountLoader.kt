/*
 * Starts the owner's favorites-discount loading with its screens and page uuid, casting its
 * discount to FavoritesDiscount first.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class FavoritesDiscountLoader(
    private val owner: FavoritesDiscountDelegate,
) {
    suspend fun load() {
        owner.startLoading(
            owner.discount as BlocksData.BlockData.FavoritesDiscount,
            owner.screens,
            owner.mainPageUuid,
        )
    }
}
