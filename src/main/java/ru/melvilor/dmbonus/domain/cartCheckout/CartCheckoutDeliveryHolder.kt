/*
 * Groups a CartRepository and a DeliveryInteractor as two read-only properties of one object.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.repository.CartRepository

class CartCheckoutDeliveryHolder(
    val cartCheckoutRepository: CartRepository,
    val deliveryInteractor: DeliveryInteractor
)
