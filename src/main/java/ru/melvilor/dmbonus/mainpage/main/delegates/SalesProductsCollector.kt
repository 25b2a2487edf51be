/*
 * Handles each block-details result for one sales-products block. It first reports the result
 * through the delegate's APM processor, then caches it by block id, then turns it into that
 * block's state.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

internal class SalesProductsCollector(
    private val viewModel: SalesProductsDelegate, private val salesProducts: BlocksData.BlockData.SalesProductsList
) : FlowCollector<Result2<BlocksData.BlockData>> {

    override suspend fun emit(value: Result2<BlocksData.BlockData>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Result2<BlocksData.BlockData>) {
        viewModel.blockApmEventsProcessor.reportBlock(result, salesProducts)
        // A later result for the same block id replaces the earlier one.
        viewModel.salesResultsById[salesProducts.id] = result
        viewModel.loadSalesProductsState(salesProducts, result)
    }
}
