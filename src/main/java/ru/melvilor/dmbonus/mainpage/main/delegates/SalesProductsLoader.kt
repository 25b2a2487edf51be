/*
 * Fetches one sales-products block with its content expanded, filtered by the delegate's pets
 * string. Every result the flow emits goes to a SalesProductsCollector, and load suspends until
 * the flow ends.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class SalesProductsLoader(
    val viewModel: SalesProductsDelegate, val salesProducts: BlocksData.BlockData.SalesProductsList,
) {

    suspend fun load() {
        // A loading state is requested only when the block already has a state whose items are
        // empty. A missing state or null items give false.
        viewModel.blockInteractor.execute(
            BlockDetailsUseCase.Parameters(
                blockId = salesProducts.id,
                expand = "content",
                pets = viewModel.petsSalesUpdateUseCase.fetchPetsListStr(),
                isNeedLoadingState = viewModel.salesStatesById[salesProducts.id]?.value?.items?.isEmpty() == true
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(
            collector = SalesProductsCollector(
                viewModel, salesProducts
            )
        )
    }
}
