/*
 * Gathers payment state for a basket: available variants, the common online group, a short online
 * list, availability flags and the price.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

/**
 * serverSelectedPaymentVariant and shortOnlinePayments may be null.
 */
data class BasketPaymentModel(
    val internalId: InternalId,
    val separatePaymentBlock: Boolean,
    val availablePaymentVariants: List<PaymentVariant>,
    val groupPaymentsCommonOnline: List<PaymentVariant>,
    val serverSelectedPaymentVariant: PaymentVariant?,
    val offlineAvailable: Boolean,
    val onlineAvailable: Boolean,
    val price: Price,
    val shortOnlinePayments: List<PaymentVariant>?
)
