/*
 * Handles a store pick by launching StoreSelector.selectStore on the presenter's delegate scope.
 * The pair's second element is ignored, and invoke returns before selection finishes.
 */
package ru.melvilor.dmbonus.cartdelivery.store

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class StoreSelectionHandler(
    private val viewModel: CartDeliveryStorePresenter,
    private val analytics: Analytics.MapViewMode
) : Function1<Pair<Store, Any?>, Unit> {
    override fun invoke(p1: Pair<Store, Any?>) {
        val store = p1.first
        viewModel.getDelegateScope().launch {
            StoreSelector.selectStore(viewModel, store, analytics)
        }
    }
}
