/*
 * Bundles an authorization string with a BNPL plan request body. Its toString prints both fields
 * under the label GetPaymentPlanBnplUseCaseRequestParams.
 */
package spay.payment

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

internal data class GetPaymentPlanBnplParams(
    val authorization: String,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody
) {
    override fun toString(): String {
        return "GetPaymentPlanBnplUseCaseRequestParams(authorization=$authorization, paymentPlanBnplRequestBody=$paymentPlanBnplRequestBody)"
    }
}
