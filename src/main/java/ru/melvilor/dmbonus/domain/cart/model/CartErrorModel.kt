/*
 * Holds a cart error as its code, message and detail entries.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartErrorModel(
    val code: CartErrorCode,
    val message: String,
    val info: List<CartErrorInfoModel>,
)
