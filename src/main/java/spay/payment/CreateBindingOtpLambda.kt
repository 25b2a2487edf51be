/*
 * Runs the owner's use case once on the IO dispatcher, with a binding OTP request body built from
 * the given phone number.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

class CreateBindingOtpLambda(private val owner: BuildFilterBlocksContinuation, private val phoneNumber: String) {
    suspend operator fun invoke() {
        // The true flag is passed through unchanged in the use case params.
        owner.useCase.execute(
            CreateBindingOtpUseCaseParams(CreateBindingOtpRequestBody(phoneNumber), true),
            Dispatchers.IO
        )
    }
}
