package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.toCourierDeliveryData
import ru.melvilor.dmbonus.model.basket.BasketDelivery

class LoadCartByDeliveryCoroutine(
    private val delivery: BasketDelivery,
    private val owner: DeliveryProvider
) {

    suspend fun invokeSuspend() : CartRootModel? {
        // Delivery kinds other than Pickup and Courier return null without calling a repository.
        return when(delivery) {
            is BasketDelivery.Pickup -> {
                // A store without an id is sent as an empty string. The quick-pay preference is
                // read at call time.
                owner.setCartCheckoutDeliveryPickupInteractor.repository
                    .setPickupDelivery(delivery.store.id.orEmpty(), owner.preferQuickPay.value)
            }
            is BasketDelivery.Courier -> {
                owner.setCartCheckoutDeliveryCourierInteractor.repository
                    .setCourierDelivery(toCourierDeliveryData(delivery.courierAddress, delivery.courierAddressPayload), owner.preferQuickPay.value)
            }
            else -> null
        }
    }
}
