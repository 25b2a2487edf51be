/*
 * Price tier: a count paired with a BigDecimal price and its CartShipmentType.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartPricePerItemModel(
    val count: Int,
    val price: BigDecimal,
    val promoType: CartShipmentType
)
