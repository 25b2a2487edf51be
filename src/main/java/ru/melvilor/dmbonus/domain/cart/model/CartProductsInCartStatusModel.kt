/*
 * Holds two cart-wide flags: whether all products are available for delivery and whether an
 * apartment is required.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartProductsInCartStatusModel(
    val allAvailableForDelivery: Boolean,
    val isApartmentRequired: Boolean
)
