package spay.payment

import kotlinx.coroutines.withContext

internal class SdkStartupAction(
    val sPayRepository: PaymentContext,
    val sPaySdkReducer: SdkDependency,
    val featuresHandler: FeaturesHandler
) : SPayBaseUseCase() {

    var retryCount = 0

    override suspend fun executeWithState(
        args: SdkStartupArgs,
        stateFlow: kotlinx.coroutines.e0
    ) {
        // Runs paymentOrderLambda with this action and args, in stateFlow combined with
        // kotlinx.coroutines.q2.a().
        withContext(stateFlow + kotlinx.coroutines.q2.a()) {
            paymentOrderLambda(this@SdkStartupAction,args,stateFlow)
        }
    }
}
