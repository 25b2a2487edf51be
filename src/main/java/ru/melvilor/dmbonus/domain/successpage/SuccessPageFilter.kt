package ru.melvilor.dmbonus.domain.successpage

import ru.melvilor.dmbonus.domain.orders.PaymentVariantFilterKt

/**
 * Wraps a PaymentVariantFilterKt instance, injected through the constructor.
 */
class SuccessPageFilter(
    private val filterPaymentVariantsByOrderUseCase: PaymentVariantFilterKt,
)
