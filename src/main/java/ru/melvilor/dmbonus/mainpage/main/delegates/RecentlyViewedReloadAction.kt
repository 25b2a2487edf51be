/*
 * Reload callback that, in the delegate's scope, cleans the scroll keeper keyed by
 * recentlyViewedProductsUUID before reloading the products.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class RecentlyViewedReloadAction(private val receiver: RecentlyViewedProductsDelegate) :
    () -> Unit {
    override fun invoke() {
        receiver.delegateScope.launch {
            receiver.scrollKeeperProvider.clean(receiver.recentlyViewedProductsUUID)
            receiver.loadRecentlyViewedProducts()
        }
    }
}
