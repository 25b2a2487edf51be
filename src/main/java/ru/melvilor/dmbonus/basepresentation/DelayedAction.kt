/*
 * Wraps a cart suspend reference so that invoking it waits 100 ms before running it.
 */
package ru.melvilor.dmbonus.basepresentation

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.cart.CartViewModelSuspendReference

class DelayedAction (private val action: CartViewModelSuspendReference) {
    suspend operator fun invoke() {
        delay(100)
        action()
    }
}
