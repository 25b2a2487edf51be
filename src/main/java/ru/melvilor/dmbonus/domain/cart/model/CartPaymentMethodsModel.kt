/*
 * Groups the cart's payment choices: the selected type and tariff, the available types, optional
 * terms and per-method details.
 */
package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class CartPaymentMethodsModel(
    val selected: PaymentType,
    val selectedTariff: CartTariff,
    val available: List<PaymentType>,
    val terms: List<CartPaymentMethodsTermsModel>?,
    val methods: List<CartPaymentMethodModel>
)
