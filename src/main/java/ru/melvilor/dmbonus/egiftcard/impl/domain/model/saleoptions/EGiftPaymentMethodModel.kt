/*
 * Describes one e-gift payment method: its type and title, min and max thresholds, quick item
 * count, tariffs, and flags for product-page display, digital goods and availability.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType

data class EGiftPaymentMethodModel(
    val paymentType: PaymentType,
    val title: String,
    val minThreshold: Int,
    val maxThreshold: Int,
    val quickItemsCount: Int,
    val showOnProductPage: Boolean,
    val digitalGoodsAvailable: Boolean,
    val tariffs: List<TariffModel>,
    val available: Boolean
)
