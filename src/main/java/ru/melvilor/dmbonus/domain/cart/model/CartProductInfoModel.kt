/*
 * Product info wrapper holding only a nullable currency model.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartProductInfoModel (
    val currency: CartCurrencyModel?
)
