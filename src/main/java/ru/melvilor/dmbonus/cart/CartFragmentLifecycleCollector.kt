/*
 * Runs the untyped flow collection inside repeatOnLifecycle. It starts whenever the owner reaches
 * the given state and is cancelled when the owner drops below that state.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CartFragmentLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(
            state
        ) {
            // A fresh block, and with it a fresh collector, is built on every restart.
            CartFragmentCollectBlock(
                flow = flow,
                fragment = fragment
            ).invoke()
        }
    }
}
