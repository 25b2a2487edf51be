/*
 * Applies one chosen basket delivery to the cart through the repository held by the owner's
 * matching interactor, passing the owner's preferQuickPay flag, and returns the cart the
 * repository gives back.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper
import ru.melvilor.dmbonus.model.basket.BasketDelivery

class LoadCartByDeliveryCoroutine(
    private val delivery: BasketDelivery,
    private val owner: DeliveryProvider
) {

    suspend fun invokeSuspend() : CartRootModel? {
        return when(delivery) {
            is BasketDelivery.Pickup -> {
                // A null store id is passed as an empty string.
                owner.setCartCheckoutDeliveryPickupInteractor.cartCheckoutRepository
                    .setPickup(delivery.store.id.orEmpty(), owner.preferQuickPay)
            }
            is BasketDelivery.Courier -> {
                owner.setCartCheckoutDeliveryCourierInteractor.cartCheckoutRepository
                    .setCourier(CartCheckoutDataMapper().map(delivery.courierAddress, delivery.courierAddressPayload), owner.preferQuickPay)
            }
            else -> null
        }
    }
}
