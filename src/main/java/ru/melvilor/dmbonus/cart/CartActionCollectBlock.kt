/*
 * Collects a flow of recycler actions and passes each value to a new CartActionEmitter bound to
 * the fragment. invoke suspends until the flow completes or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.Flow

class CartActionCollectBlock(
    private val flow: Flow<RecyclerAction>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        flow.collect(
            CartActionEmitter(
                fragment = fragment
            )
        )
    }
}
