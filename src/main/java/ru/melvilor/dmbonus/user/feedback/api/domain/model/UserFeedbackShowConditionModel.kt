/*
 * Show condition for a poll: nullable product, brand and category ID lists, a placement, and
 * millisecond timings.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model

data class UserFeedbackShowConditionModel(
    val productIds: List<String>?,
    val brandIds: List<String>?,
    val categoryIds: List<String>?,
    val placement: UserFeedbackPollPlacement,
    val delayTimerMs: Long,
    val sleepTimesMs: Long
)
