/*
 * Holds a currency code string together with an integer precision.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartCurrencyModel(
    val code: String,
    val precision: Int
)
