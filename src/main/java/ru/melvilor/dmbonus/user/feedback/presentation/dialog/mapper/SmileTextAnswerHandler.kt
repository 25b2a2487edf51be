/*
 * Maps a smile's text to the question option with the same text and reports that option, together
 * with the question, through the answer callback.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.PollQuestionAnsweredHandler

class SmileTextAnswerHandler(val question: UserFeedbackPollQuestionModel,
                             val onAnswerSelected: PollQuestionAnsweredHandler): (String) -> Unit {
    override fun invoke(smileText: String) {
        // An unmatched text triggers no callback. If several options share the text, the first one
        // in list order is used.
        question.options.find { option ->
            option.text == smileText
        }?.let { answerOption ->
            onAnswerSelected.invoke(question, answerOption)
        }
    }
}
