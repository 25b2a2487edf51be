/*
 * Holds a submit address as strings, plus an Int floor and an optional point.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

data class CartSubmitAddressModel(
    val additionalInformation: String,
    val city: String,
    val code: String,
    val flat: String,
    val floor: Int,
    val house: String,
    val point: CartSubmitPointModel?,
    val porch: String,
    val street: String
)
