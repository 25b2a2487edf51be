/*
 * Reloads stores and pickup points on the map, but only when the awaited cart-empty flag is true.
 * Any failure, including one from that wait, is reported and then passed to the store's error
 * handling.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.utils.CallerFinder

internal class RefreshDeliveryJob(
    private val viewModel: UserAddressMapStore,
) {
    suspend fun refresh() {
        try {
            val isEmpty = viewModel.shouldLoadDeliveriesDelegate.cartEmptyState.value.awaitResult()
            // A false flag ends the refresh with no load and no state change.
            if (!isEmpty) return
            val deliveryTypes = listOf(DeliveryPointType.STORE, DeliveryPointType.POS)
            viewModel.loadStores(deliveryTypes, false, cabinet = null)
        } catch (e: Throwable) {
            viewModel.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            viewModel.handleError(e)
        }
    }
}
