/*
 * Holds a goods result that was already obtained and, when invoked, hands it to the delegate's
 * loadItems together with the delegate's discount block.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

// Passes the goods result on to the favorites discount block.
internal class FavoritesDiscountLoader2(
    private val delegate: FavoritesDiscountDelegate,
    private val result: Result2<GoodsList>,
) {

    internal suspend operator fun invoke() {
        // The cast throws ClassCastException if discount holds any other block type.
        delegate.loadItems(delegate.discount as BlocksData.BlockData.FavoritesDiscount, result)
    }
}
