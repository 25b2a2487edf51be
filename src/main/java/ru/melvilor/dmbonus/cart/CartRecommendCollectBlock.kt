/*
 * Collects a flow of recycler items into a new CartRecommendItemEmitter for the fragment,
 * suspending until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class CartRecommendCollectBlock(
    private val flow: Flow<RecyclerItem>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        flow.collect(
            CartRecommendItemEmitter(
                fragment = fragment
            )
        )
    }
}
