/*
 * Holds the delivery calculation repository as a public property so that callers can reach it.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartDeliveryRepository

public class CartDeliveryCalculationHolder(
    public val cartDeliveryCalculationRepository: CartDeliveryRepository
)
