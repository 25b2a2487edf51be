/*
 * Pairs an Int count with an optional product for submission.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

data class CartSubmitEntryModel(
    val count: Int,
    val product: CartSubmitProductModel?
)
