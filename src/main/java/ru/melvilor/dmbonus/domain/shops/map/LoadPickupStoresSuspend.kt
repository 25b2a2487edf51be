/*
 * Binds one courier delivery request to a provider, so the pickup store load can later run with no
 * arguments.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData

class LoadPickupStoresSuspend(
    private val pickup: CourierPickupStoresProvider,
    private val request: CartCheckoutCourierDeliveryData,
) {
    suspend fun load() = pickup.loadCourierPickupStores(request)
}
