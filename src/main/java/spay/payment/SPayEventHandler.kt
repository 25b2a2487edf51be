package spay.payment

import kotlinx.coroutines.withContext

class SPayEventHandler(
    val sPayRepository: SPayRepository,
    val sPaySdkReducer: SPaySdkReducer,
) : SuspendUseCase<LogInRequest>() {
    override suspend fun run(params: LogInRequest, dispatcher: kotlinx.coroutines.e0) {
        // Login runs on dispatcher plus the extra context element; withContext makes run wait for
        // it.
        withContext(dispatcher.plus(kotlinx.coroutines.q2.a())) {
            LogInLambda(this@SPayEventHandler, params, dispatcher)(this)
        }
    }
}
