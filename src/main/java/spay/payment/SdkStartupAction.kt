/*
 * Startup use case that runs paymentOrderLambda on the given dispatcher under a fresh
 * SupervisorJob. It exposes its repository, reducer and features handler to that lambda through
 * public properties.
 */
package spay.payment

import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher

internal class SdkStartupAction(
    val sPayRepository: PaymentContext,
    val sPaySdkReducer: SdkDependency,
    val featuresHandler: FeaturesHandler
) : SPayBaseUseCase() {

    /**
     * Starts at zero, and executeWithState itself neither reads nor resets it.
     */
    var retryCount = 0

    override suspend fun executeWithState(
        args: SdkStartupArgs,
        stateFlow: CoroutineDispatcher
    ) {
        // Runs paymentOrderLambda with this action and args, in stateFlow combined with
        // SupervisorJob().
        withContext(stateFlow + SupervisorJob()) {
            paymentOrderLambda(this@SdkStartupAction,args,stateFlow)
        }
    }
}
