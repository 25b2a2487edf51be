/*
 * Runs the recently viewed delegate's reloadIfEmpty on the IO dispatcher, suspending the caller
 * until it returns.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartLoadCoroutine(
    private val cartDelegate: CartRecentlyViewedDelegate
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            cartDelegate.reloadIfEmpty()
        }
    }
}
