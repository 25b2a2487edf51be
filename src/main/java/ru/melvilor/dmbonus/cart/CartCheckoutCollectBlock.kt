/*
 * Collects a flow of nullable recycler items into a new CartCheckoutEmitter for the fragment,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class CartCheckoutCollectBlock(
    private val flow: Flow<RecyclerItem?>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        flow.collect(
            CartCheckoutEmitter(
                fragment = fragment
            )
        )
    }
}
