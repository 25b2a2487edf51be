/*
 * Holds a time as offset, nano, hour, minute and second, each kept as a string.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceWorkTimeModel(
    val offset: String,
    val nano: String,
    val hour: String,
    val minute: String,
    val second: String,
)
