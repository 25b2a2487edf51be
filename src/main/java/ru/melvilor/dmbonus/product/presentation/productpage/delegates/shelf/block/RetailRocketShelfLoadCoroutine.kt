/*
 * Collects the shelf flow for one placement into a TwixRecommendationsBlock. Each emitted state is
 * written to the block, then the block's parent listener is notified; invoke suspends for as long
 * as collection runs.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput

class RetailRocketShelfLoadCoroutine(
    private val block: TwixRecommendationsBlock,
    private val placement: RecommendShelfInput
) {
    suspend operator fun invoke() {
        block.shelfDelegate
            .observeShelf(placement)
            .collect {
                // The state is stored before onSuccess, so the listener reads the new
                // recommendations.
                block.recommendations = it
                block.parentListener?.onSuccess()
            }
    }
}
