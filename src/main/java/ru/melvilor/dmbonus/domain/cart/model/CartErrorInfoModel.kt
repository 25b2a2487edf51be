/*
 * A single error entry from the cart, as a key and value string.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartErrorInfoModel(
    val key: String,
    val value: String
)
