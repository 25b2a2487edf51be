package ru.melvilor.dmbonus.ux.feedback.api

import javax.inject.Inject

class UxFeedbackInteractor @Inject constructor(private val api: UxFeedbackApi) {
    /** A screen that started a survey stops it when the user leaves. */
    fun stopCampaign() = api.stopCampaign()
}
