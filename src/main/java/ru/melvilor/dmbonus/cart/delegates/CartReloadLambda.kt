/*
 * Suspending callback that asks the recently viewed delegate to reload itself through
 * reloadIfEmpty.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.CoroutineScope

class CartReloadLambda(private val cartController: CartRecentlyViewedDelegate) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        cartController.reloadIfEmpty()
    }
}
