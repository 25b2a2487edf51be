package ru.melvilor.dmbonus.ux.feedback.api.reporters

import javax.inject.Inject
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackApi

/** The cart's survey: started when an order's success page shows, stopped when checkout is left. */
class CartUxFeedbackReporter @Inject constructor(private val api: UxFeedbackApi) {

    fun onSuccessPageShown(cartUrl: String) = api.startCampaign("order_success", mapOf("cart" to cartUrl))

    fun release() = api.stopCampaign()
}
