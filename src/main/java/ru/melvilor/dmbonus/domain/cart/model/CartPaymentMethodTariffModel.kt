/*
 * Describes one payment tariff: its active and available flags, amount thresholds, blocking
 * restrictions and payment amount.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPaymentMethodTariffModel(
    val tariff: CartTariff,
    val isActive: Boolean,
    val isAvailable: Boolean,
    val minThreshold: java.math.BigDecimal,
    val maxThreshold: java.math.BigDecimal,
    val unavailableReasons: List<CartPaymentRestriction>,
    val paymentAmount: java.math.BigDecimal
)
