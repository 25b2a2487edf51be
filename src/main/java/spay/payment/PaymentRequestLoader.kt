/*
 * Sends one card-list load request through the payment API unless the current shelf strategy is
 * paying with a binding. The card-list body is always built, while the BNPL-plan and Spasibo-bonus
 * bodies are attached only when their feature checks on featuresHandler return true. Each body
 * reads the session id from the current sessionIdFlow value, so that flow must already hold a
 * SessionIdResponseBody or the cast throws.
 */
package spay.payment

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import kotlinx.coroutines.Dispatchers

internal suspend fun loadPaymentRequest(store: PaymentViewModel) {
    // Nothing is requested when paying with a binding
    if ((store.shelfModel as ShelfModel).currentStrategy() !is PayStrategy.PayWithBinding) {
        val merchantData = store.merchantData()
        val features = store.featuresHandler

        val listRequest = ListOfCardsRequestBody(
            (store.sessionIdFlow.value as SessionIdResponseBody).sessionId,
            merchantData.merchantLogin,
            false,
            merchantData.orderId,
        )
        val bnplPlans = PaymentBnplPlanRequestBody(
            sessionId = (store.sessionIdFlow.value as SessionIdResponseBody).sessionId,
            merchantLogin = merchantData.merchantLogin,
            orderId = merchantData.orderId,
        )
        // When the check returns false, the request carries null for BNPL plans.
        val bnplPlansFiltered = if (
            androidx.arch.core.executor.d.c(features, BnplTag.BNPL, PaymentSource.BY_SYSTEM)
        ) bnplPlans else null

        val spasiboBonuses = SpasiboBonusesRequestBody(
            sessionId = (store.sessionIdFlow.value as SessionIdResponseBody).sessionId,
        )
        // When the check returns false, the request carries null for Spasibo bonuses.
        val spasiboBonusesFiltered = if (
            androidx.arch.core.executor.d.d(features, CardOption.ONE_OF)
        ) spasiboBonuses else null

        // The load is handed the IO dispatcher, and the merchant authorization travels beside the
        // bodies.
        store.paymentApi.load(
            request = ListOfCardsRequest(
                requestBody = listRequest,
                bnplPlans = bnplPlansFiltered,
                spasiboBonuses = spasiboBonusesFiltered,
                authorization = merchantData.authorization,
            ),
            dispatchers = Dispatchers.IO,
        )
    }
}
