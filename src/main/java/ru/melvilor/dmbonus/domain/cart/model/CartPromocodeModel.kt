/*
 * Pairs a promocode string with an accompanying text string.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPromocodeModel(
    val promocode: String,
    val text: String
)
