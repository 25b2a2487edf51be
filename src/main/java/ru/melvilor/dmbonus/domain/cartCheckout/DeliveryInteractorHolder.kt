/*
 * Wraps one DeliveryInteractor in a read-only property.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

class DeliveryInteractorHolder(
    val deliveryInteractor: DeliveryInteractor
)
