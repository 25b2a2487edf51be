/*
 * Holds the cart delivery presenter for use by the stores delegate.
 */
package ru.melvilor.dmbonus.cartdelivery

class CartDeliveryStoresListener(
    val presenter: CartDeliveryPresenter
)
