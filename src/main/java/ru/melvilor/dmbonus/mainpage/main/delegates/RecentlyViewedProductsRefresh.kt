/*
 * Re-binds the recently viewed products block with the delegate's current products, screens and
 * screen UUID.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class RecentlyViewedProductsRefresh(private val viewModel: RecentlyViewedProductsDelegate) {
    suspend fun refresh() {
        // The cast throws if products is not a RecentlyViewedProducts block.
        viewModel.bindBlock((viewModel.products as BlocksData.BlockData.RecentlyViewedProducts), viewModel.screens, viewModel.screenUuid)
    }
}
