/*
 * Use case that casts the request to PayBindingOtpRequestBody, failing with ClassCastException
 * otherwise, and runs PayBindingOtpBlock through withContext on the given dispatcher plus a fresh
 * SupervisorJob, passing the dispatcher along.
 */
package spay.payment

import kotlinx.coroutines.withContext
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher

class PayBindingOtpUseCase(val sPayRepository: PaymentContext, val sPaySdkReducer : SdkDependency) : SPayBaseUseCase() {

    override suspend fun execute(requestBody: Any?, context: CoroutineDispatcher) {

        val body = requestBody as PayBindingOtpRequestBody
        withContext(context + SupervisorJob(), PayBindingOtpBlock(this, body, context, null))
    }
}
