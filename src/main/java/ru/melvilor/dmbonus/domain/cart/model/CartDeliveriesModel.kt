/*
 * Bundles a cart's delivery data; variants, unavailable entries and prices may be null, while the
 * delivery price, availability flag and time zone are always present.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartDeliveriesModel(
    val altDeliveryType: DeliveryMethod2,
    val variants: List<CartDeliveryVariantsModel>?,
    val unavailableEntries: List<CartDeliveryEntriesModel>?,
    val deliveryAvailable: Boolean,
    val prices: CartPricesModel?,
    val deliveryPrice: BigDecimal,
    val timeZone: String
)
