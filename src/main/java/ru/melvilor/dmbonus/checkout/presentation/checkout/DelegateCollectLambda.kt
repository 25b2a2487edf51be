/*
 * When invoked in a coroutine, rebuilds the checkout items through the owner's view-data delegate
 * and ignores the scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import kotlinx.coroutines.CoroutineScope

class DelegateCollectLambda(private val owner: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegateHolder.viewDataDelegate.buildCheckoutItems()
    }
}
