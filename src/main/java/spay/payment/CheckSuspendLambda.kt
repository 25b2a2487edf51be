/*
 * A suspending action that asks the presenter to check status and ignores the coroutine scope it
 * receives.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class CheckSuspendLambda(private val presenter: Presenter) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.checkStatus()
    }
}
