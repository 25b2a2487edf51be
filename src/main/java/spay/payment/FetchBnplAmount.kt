/*
 * A suspending function that takes order screen data, publishes the first BNPL payment amount to
 * the view model's bnplAmount, and returns the BNPL plan body.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class FetchBnplAmount(private val viewModel: ProductPageDelegate) :
    suspend (OrderScreenDataResponse?) -> PaymentPlanBnplResponseBody? {
    override suspend fun invoke(data: OrderScreenDataResponse?): PaymentPlanBnplResponseBody? {
        val bnplResponseBody = data?.paymentPlanBnplResponseBody
        // A null anywhere along the chain, or an empty payments list, sets the amount to null.
        val bnplFirstAmount =
            bnplResponseBody?.graphBnpl?.payments?.firstOrNull()?.amount
        (viewModel as PaymentState).bnplAmount.value = bnplFirstAmount
        return bnplResponseBody
    }
}
