/*
 * Collects deep-discount block results: each value is reported to the APM processor and stored as
 * the owner's blockState, and the state is rebuilt only when goodsPatcher.patchGoods on the
 * block's products returns true.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class DeepDiscountCollector<T>(
    private val owner: DeepDiscountBlockDelegate,
    private val block: BlocksData.BlockData.DeepDiscount
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Result2<BlocksData.BlockData>
        owner.blockApmEventsProcessor.reportBlock(result, block)
        owner.apply { blockState = result }.goodsPatcher.patchGoods(block.products).let { patchedGoods ->
            val delegate = owner
            if (patchedGoods) {
                delegate.buildState(result, block)
            }
        }
    }
}
