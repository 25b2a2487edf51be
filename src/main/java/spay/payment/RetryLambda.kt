/*
 * Makes one payment attempt per call while the repository's shared retry count is under three, and
 * returns HandlePayResult(RetryLimitExceeded) once it reaches three; after an attempt it suspends
 * until cancelled.
 */
package spay.payment

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.CoroutineDispatcher

class RetryLambda(
    private val repository: PaymentRepository,
    private val params: PaymentParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun invoke(): HandlePayResult {
        // Проверяем, не исчерпаны ли все попытки
        val retryCount = repository.retryCount
        // Counts 0, 1 and 2 proceed and become 1, 2 and 3; at 3 the count stays unchanged.
        if (retryCount >= 3) {
            return HandlePayResult(RetryLimitExceeded)
        }

        // Увеличиваем счетчик попыток
        repository.retryCount = retryCount + 1

        // Повторяем попытку
        repository.attempt(params, dispatcher)

        awaitCancellation()
    }
}
