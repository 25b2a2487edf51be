/*
 * Wraps a free-text value in a new answer option and reports it, together with the question,
 * through the answer callback; the option does not come from the question's own options.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollAnswerOptionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.PollQuestionAnsweredHandler

class ExtractedTextAnswerHandler(
    val question: UserFeedbackPollQuestionModel,
    val onAnswerSelected: PollQuestionAnsweredHandler
) : (Boolean, String, String) -> Unit {
    override fun invoke(isEmpty: Boolean, extractedValue: String, voiceMessage: String) {
        // Only extractedValue is read here, and the other option fields take their defaults.
        // isEmpty and voiceMessage do not change the result, so an empty string is still reported
        // as an answer.
        val answerOption = UserFeedbackPollAnswerOptionModel(
            text = extractedValue
        )
        onAnswerSelected.invoke(question, answerOption)
    }
}
