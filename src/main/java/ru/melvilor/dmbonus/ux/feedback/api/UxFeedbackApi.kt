package ru.melvilor.dmbonus.ux.feedback.api

/** The survey service: starts the survey campaign of an event, with the properties it is shown for, and stops the running one. */
interface UxFeedbackApi {
    fun startCampaign(event: String, properties: Map<String, String>)
    fun stopCampaign()
}
