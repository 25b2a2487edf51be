/*
 * Pairs a delivery date, kept as an unparsed string, with its delivery type.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartNearestDeliveryDateModel(
    val date: String,
    val method: CartDeliveryType
)
