package spay.payment

import kotlinx.coroutines.e0

class SuspendTaskRunner(
    private val taskRunner: TaskRunner,
    private val requestHolder: RequestHolder,
    private val scope: e0,
) {
    /**
     * Calls run directly in the caller's coroutine context, without switching dispatcher.
     */
    suspend operator fun invoke() {
        taskRunner.run(requestHolder, scope)
    }
}
