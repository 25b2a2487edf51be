/*
 * Suspends while sending the stored request through the SPayEventHandler, passing the optional
 * dispatcher along unchanged, even when it is null.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher


class RepositoryCallLambda(
    private val repository: SPayEventHandler,
    private val request: SPayRequest,
    private val scope: CoroutineDispatcher?
) {
    suspend fun invoke() {
        repository.send(request, scope)
    }
}
