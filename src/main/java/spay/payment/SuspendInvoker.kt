/*
 * Suspends until the repository's execute returns, passing parameters and dispatcher through.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

suspend fun runPaymentRepository(
    source: PaymentRepository,
    param: PaymentParams,
    scope: CoroutineDispatcher,
) {
    source.execute(param, scope)
}
