/*
 * Reloads sales products for one block, using the delegate's current screens and search query at
 * call time.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class LoadSalesProductsLambda(private val viewModel: SalesProductsDelegate, private val blockIndex: Int) {

    public suspend fun invoke() {
        // The cast throws if blocksById has no entry for blockIndex or the entry is not a
        // SalesProductsList.
        viewModel.updateSalesProducts(
            blocksList = viewModel.blocksById[blockIndex] as BlocksData.BlockData.SalesProductsList,
            currentScreens = viewModel.currentScreens,
            query = viewModel.searchQuery
        )
    }
}
