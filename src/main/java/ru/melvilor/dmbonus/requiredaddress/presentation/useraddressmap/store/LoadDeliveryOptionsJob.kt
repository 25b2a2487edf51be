/*
 * Builds the map load result for one address, choosing the data source from the awaited cart-empty
 * flag of the shared store. Only the cart branch also writes per-store delivery availability back
 * onto that store.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel

internal class LoadDeliveryOptionsJob(
    private val viewModel: UserAddressMapStore,
    private val deliveryTypes: List<DeliveryPointType>,
    private val addressId: String,
) {
    suspend fun load(): StoreMapViewModel.LoadResult {
        // Suspends on the current cart-empty state before a branch is chosen.
        val isEmptyCart = viewModel.shouldLoadDeliveriesDelegate.cartEmptyState.value.awaitResult()
        return if (!isEmptyCart) {
            val result = viewModel.storesOnUserMapLoadInteractor.loadStores(addressId)
            StoreMapViewModel.LoadResult(result.stores, result.storesResponse, null)
        } else {
            val result = viewModel.storesOnCartMapLoadInteractor.getCartDeliveryAvailability(addressId, deliveryTypes)
            // The other branch leaves this map unchanged.
            viewModel.deliveryAvailabilityByStoreId = result.deliveryMap
            StoreMapViewModel.LoadResult(result.stores, emptyList(), productAvailability = result.productAvailability)
        }
    }
}
