package spay.payment

import kotlinx.coroutines.e0

class RepositoryCallLambda(
    private val repository: SPayEventHandler,
    private val request: SPayRequest,
    private val scope: e0?
) {
    /**
     * scope may be null and is passed to send unchanged.
     */
    suspend fun invoke() {
        repository.send(request, scope)
    }
}
