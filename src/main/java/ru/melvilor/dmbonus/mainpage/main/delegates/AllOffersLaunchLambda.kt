package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts loading of the all-offers block in the delegate's scope when the block is set.
 */
class AllOffersLaunchLambda(
    private val delegate: AllOffersDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens while allOffers is null. Loading runs in delegateScope, not in the given
        // scope.
        val allOffers = delegate.allOffers ?: return
        delegate.delegateScope.launch(block = OffersLoadJob(delegate, allOffers))
    }
}
