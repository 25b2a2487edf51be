/*
 * Looks up a store by id on the IO dispatcher. When a store is found, it becomes the basket's
 * pickup delivery, the cart is reloaded for that delivery, and the checkout screen opens. Errors
 * from the lookup or the reload go to the general exception handler, and navigation is skipped.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.basket.LoadCartByDeliveryCoroutine
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.map.FirstOrNullStoreLoader
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.utils.findCaller

/**
 * Selects the store as pickup delivery and opens checkout
 */
class PickupStoreCoroutine(
    /**
     * Checkout smart hint delegate
     */
    val presenter: SmartHintDelegate,
    /**
     * Selected store id
     */
    val shopId: String
) {
    suspend fun run() {
        with(
            receiver = presenter
        ) {
            // Stays false when the store is missing or an exception is thrown, so checkout opens
            // only after a successful switch.
            var gotStore = false
            try {
                val store: Store? = withContext(
                    context = Dispatchers.IO,
                    block = { FirstOrNullStoreLoader(storesLoadByIdInteractor, shopId).load() }
                )
                store?.let {
                    deliveryInteractor.useStoredDelivery = false
                    val pickup = BasketDelivery.Pickup(
                        store = it
                    )
                    deliveryInteractor.basketUserInputRepository.delivery = pickup
                    // Runs the cart reload on IO and waits for it to finish before continuing.
                    withContext(
                        context = Dispatchers.IO,
                        block = { LoadCartByDeliveryCoroutine(pickup, deliveryInteractor).invokeSuspend() }
                    )
                }
                // Set only after the cart reload, so a throw from that reload leaves it false.
                gotStore = store != null

            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, findCaller(), true, true)
            }
            if (gotStore) navCheckout.openCheckoutScreen(
            )
        }
    }
}
