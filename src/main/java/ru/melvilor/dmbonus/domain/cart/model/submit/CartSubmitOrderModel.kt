/*
 * One order in a submitted cart: its code, entries and payment type.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class CartSubmitOrderModel(
    val code: String,
    val entries: List<CartSubmitEntryModel>,
    val paymentType: PaymentType
)
