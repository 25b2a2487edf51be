/*
 * Handles each favorites result for one discount block by reporting it, storing it as the
 * delegate's goods state, then building items from it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

internal class FavoritesDiscountCollector(
    private val delegate: FavoritesDiscountDelegate,
    private val discount: BlocksData.BlockData.FavoritesDiscount,
) : FlowCollector<Result2<GoodsList>> {

    override suspend fun emit(value: Result2<GoodsList>) {
        // Inside apply, a local binding wins over any same-named delegate member.
        val discount = discount
        delegate.apply {
            blockApmEventsProcessor.reportBlock(value, discount)
            goodsState = value
            loadItems(discount, value)
        }
    }
}
