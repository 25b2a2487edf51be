/*
 * Collects an untyped flow into a new CheckoutStateCollector tied to the fragment, suspending
 * until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.flow.Flow

class CartFragmentCollectBlock(
    private val flow: Flow<*>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        flow.collect(
            CheckoutStateCollector(
                fragment = fragment
            )
        )
    }
}
