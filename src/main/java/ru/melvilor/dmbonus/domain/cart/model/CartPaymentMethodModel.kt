/*
 * Describes one payment type's state in the cart: active and available flags, an optional quick
 * item count, the reasons it is unavailable, and its tariffs.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class CartPaymentMethodModel(
    val paymentType: PaymentType,
    val isActive: Boolean,
    val isAvailable: Boolean,
    val quickItemsCount: Int?,
    val unavailableReasons: List<CartPaymentRestriction>,
    val tariffs: List<CartPaymentMethodTariffModel>
)
