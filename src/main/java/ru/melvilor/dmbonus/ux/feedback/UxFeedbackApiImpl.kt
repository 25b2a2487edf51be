/*
 * Passes survey starts and stops straight to the UxFeedback SDK's static calls, with no state or
 * checks of its own.
 */
package ru.melvilor.dmbonus.ux.feedback

import feedback.shared.sdk.UxFeedbackSdk
import javax.inject.Inject
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackApi

class UxFeedbackApiImpl @Inject constructor() : UxFeedbackApi {
    override fun startCampaign(event: String, properties: Map<String, String>) = UxFeedbackSdk.startCampaign(event, properties)
    override fun stopCampaign() = UxFeedbackSdk.stopCampaign()
}
