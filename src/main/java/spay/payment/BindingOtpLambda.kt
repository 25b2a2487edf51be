/*
 * Runs payBindingOtp on Dispatchers.IO with a request body built from the current payment state's
 * payload; that state must be a BindingRequestResult, or the cast throws.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

class BindingOtpLambda(
    private val viewModel: PaymentViewModel
) {
    suspend fun invoke() {
        viewModel.payBindingOtp.execute(
            PayBindingOtpRequestBody(
                (viewModel.paymentState as BindingRequestResult).requestPayload()
            ),
            Dispatchers.IO
        )
    }
}
