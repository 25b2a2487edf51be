/*
 * Fetches recommendation shelves for all RetailRocket blocks concurrently, then stores the
 * non-null results in owner.shelfCache, keyed by placement and category URL, and returns the same
 * map.
 */
package ru.melvilor.dmbonus.pageconstructor.common.delegate

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData as BlockState
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

class RetailRocketShelfCollector(private val rockets: ArrayList<PageConstructorBlock.RetailRocket>,
                                 private val owner: RetailRocketCategoryDelegate,
                                 private val productDelegate: ProductDelegate) {
    /**
     * coroutineScope waits for every showShelf call, and if one throws, the rest are cancelled and
     * the cache is not replaced. Blocks sharing a placement and categoryUrl collapse to one entry,
     * with the later block winning. An empty list yields and caches an empty map.
     */
    suspend fun collect(): Map<BlockState.ModelKey, RecommendShelfState> {
        return coroutineScope {
            val shelfCache = rockets.map { block ->
                block to async {
                    owner.showShelf(productDelegate, block)
                }
            }.mapNotNull { (block, shelf) ->
                shelf.await()?.let { state ->
                    block to state
                }
            }.associate { (block, state) ->
                BlockState.ModelKey(block.placement, block.categoryUrl) to state
            }

            owner.shelfCache = shelfCache
            shelfCache
        }
    }
}
