package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollAnswerOptionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel

/** Receives the answer that the user gave to a poll question. */
typealias PollQuestionAnsweredHandler = (UserFeedbackPollQuestionModel, UserFeedbackPollAnswerOptionModel) -> Unit
