/*
 * Handles a LogInRequest: run switches to dispatcher plus a new SupervisorJob and invokes
 * LogInLambda with this handler, the request and the dispatcher.
 */
package spay.payment

import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher

class SPayEventHandler(
    val sPayRepository: SPayRepository,
    val sPaySdkReducer: SPaySdkReducer,
) : SuspendUseCase<LogInRequest>() {
    override suspend fun run(params: LogInRequest, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher.plus(SupervisorJob())) {
            LogInLambda(this@SPayEventHandler, params, dispatcher)(this)
        }
    }
}
