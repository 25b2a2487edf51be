package spay.payment

import kotlinx.coroutines.withContext
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

class PayBindingOtpUseCase(val sPayRepository: PaymentContext, val sPaySdkReducer : SdkDependency) : SPayBaseUseCase() {

    override suspend fun execute(requestBody: Any?, context: kotlinx.coroutines.e0) {

        // Any body other than PayBindingOtpRequestBody throws ClassCastException.
        val body = requestBody as PayBindingOtpRequestBody
        // The block gets both the combined context and the original one.
        withContext(context + kotlinx.coroutines.q2.a(), PayBindingOtpBlock(this, body, context, null))
    }
}
