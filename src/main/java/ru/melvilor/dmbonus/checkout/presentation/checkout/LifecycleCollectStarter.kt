/*
 * Forwards every value from an untyped flow to the fragment's collectActionEffect, collecting only
 * while the owner's lifecycle is at least the given state and restarting each time it reaches that
 * state again.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any>,
    private val fragment: BasketCheckoutFragment
) {

    suspend fun start() {
        owner.repeatOnLifecycle(state = state) {
            flow.collect {
                fragment.collectActionEffect(it)
            }
        }
    }

}
