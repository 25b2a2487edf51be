/*
 * Describes a delivery address whose text fields are all non-null strings, with an optional point
 * and a private-property flag.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryAddressModel(
    val point: CartDeliveryAddressPointModel?,
    val city: String,
    val street: String,
    val house: String,
    val flat: String,
    val porch: String,
    val floor: String,
    val additionalInformation: String,
    val code: String,
    val privateProperty: Boolean
)
