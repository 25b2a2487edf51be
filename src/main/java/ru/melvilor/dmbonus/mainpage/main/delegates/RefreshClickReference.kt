package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

/**
 * Restarts loading of the recently viewed products in the delegate's scope.
 */
class RefreshClickReference(
    private val delegate: RecentlyViewedProductsDelegate
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new refresh job. This code does not cancel earlier ones.
        delegate.delegateScope.launch { RecentlyViewedProductsRefresh(delegate).refresh() }
    }
}
