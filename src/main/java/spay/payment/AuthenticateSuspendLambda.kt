/*
 * A suspending action that starts authentication for a given payment method and auth method, but
 * skips it when the current pay strategy is payment with a binding.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody

class AuthenticateSuspendLambda(
    private val useCase: PaymentViewModel,
    private val paymentMethod: SidAuthResultModel,
    private val authMethod: SdkAuthRequestBody.AuthMethod
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast assumes paymentState is a PaymentState; any other type throws
        // ClassCastException.
        if ((useCase.paymentState as PaymentState).payStrategy() !is PayStrategy.PayWithBinding) {
            useCase.authenticate(paymentMethod, authMethod)
        }
    }
}
