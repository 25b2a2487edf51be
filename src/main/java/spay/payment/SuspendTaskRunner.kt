/*
 * A suspending wrapper that calls taskRunner.run with the stored request holder and dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher


class SuspendTaskRunner(
    private val taskRunner: TaskRunner,
    private val requestHolder: RequestHolder,
    private val scope: CoroutineDispatcher,
) {
    suspend operator fun invoke() {
        taskRunner.run(requestHolder, scope)
    }
}
