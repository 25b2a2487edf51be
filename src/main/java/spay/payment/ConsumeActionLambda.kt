/*
 * Suspends until the repository's process call, given the stored params and dispatcher, returns.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

class ConsumeActionLambda(
    private val repository: PaymentRepository,
    private val request: PaymentParams,
    private val scope: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        repository.process(
            request,
            scope
        )
    }
}
