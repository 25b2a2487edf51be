package ru.melvilor.dmbonus.domain.successpage

import ru.melvilor.dmbonus.domain.orders.FilterPaymentVariantsByOrderUseCase

/**
 * Wraps a FilterPaymentVariantsByOrderUseCase instance, injected through the constructor.
 */
class SuccessPageFilter(
    val filterPaymentVariantsByOrderUseCase: FilterPaymentVariantsByOrderUseCase,
)
