/*
 * Feeds every ViewBlock from the given flow into a CartBlocksCollector bound to one view model.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.flow.Flow

class CartBlocksCollectLambda(
    private val viewModel: CartListViewModel,
    private val blocksFlow: Flow<CartListViewModel.ViewBlock>
) {

    suspend fun collectBlocks() {
        // Suspends until blocksFlow completes or the calling coroutine is cancelled.
        blocksFlow.collect(CartBlocksCollector(viewModel))
    }
}
