package ru.melvilor.dmbonus.shops.presentation.storeinfo

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.basket.BasketDelivery

/**
 * Sets pickup from the given store as the delivery and reloads the cart if needed.
 */
class PickupCoroutine(
    private val host: StoreInfoViewModel,
    private val store: Store,
    private val inCart: Boolean
) {

    suspend fun execute()
    : Unit {
        // Marks delivery as chosen before storing pickup from this store.
        host.deliveryInteractor.isUserClearedDelivery = false
            host.deliveryInteractor.deliveryStorage.delivery = BasketDelivery.Pickup(store)
            host.buyNowInteractor.setBuyNowData(host.buyNowData)
            // From the cart, no fetch happens here; otherwise the cart reloads with a loading
            // state.
            if (!inCart) {
                host.getCartInteractor.fetchCart(showLoadingState = true, isReconciliationStrategy = true)
            }
    }
}
