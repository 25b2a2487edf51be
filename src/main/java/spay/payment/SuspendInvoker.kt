package spay.payment

/**
 * Suspends until the repository's execute call with these params returns.
 */
suspend fun runPaymentRepository(
    source: PaymentRepository,
    param: PaymentParams,
    scope: kotlinx.coroutines.e0,
) {
    source.execute(param, scope)
}
