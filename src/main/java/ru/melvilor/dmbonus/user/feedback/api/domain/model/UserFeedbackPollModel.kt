/*
 * Pairs a poll's identifier with the condition for showing it.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model

data class UserFeedbackPollModel(
    val pollId: String,
    val showCondition: UserFeedbackShowConditionModel
)
