/*
 * Holds a work description with opening and closing times, either of which may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceWorkModel(
    val description: String,
    val open: CartPointOfServiceWorkTimeModel?,
    val close: CartPointOfServiceWorkTimeModel?,
)
