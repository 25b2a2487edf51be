/*
 * Per-user poll limits; sleepTimeMs defaults to 180000 ms, three minutes.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model

data class UserFeedbackGeneralSettingsModel(
    val maxPollsPerUserInDay: Int = 1,
    val showPollTimesPerUser: Int = 1,
    val sleepTimeMs: Long = 3 * 60 * 1000L
)
