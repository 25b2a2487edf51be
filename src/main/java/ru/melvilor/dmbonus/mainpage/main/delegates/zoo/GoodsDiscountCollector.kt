/*
 * Collects a flow of goods results for one discount block, reporting, caching and then emitting
 * each one as a recommendation item, in that order.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class GoodsDiscountCollector<T>(
    private val presenter: ZooViewModel,
    private val discount: BlocksData.BlockData.NewWithDiscount
) : FlowCollector<Result2<List<Goods>>> {
    override suspend fun emit(goods: Result2<List<Goods>>) {
        presenter.blockApmEventsProcessor.reportBlock(goods, discount)
        // A later result for the same id overwrites the earlier one.
        presenter.pendingBlocks[discount.id] = goods
        presenter.emitRecommendationItem(goods, discount)
    }
}
