/*
 * Resolves a selected option id to the question's matching answer option and reports it, together
 * with the question, through the answer callback.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.PollQuestionAnsweredHandler

class IdAnswerHandler(val question: UserFeedbackPollQuestionModel,
                      val onAnswerSelected: PollQuestionAnsweredHandler
) :  (String) -> Unit {
    override fun invoke(value: String) {
        // Ids are compared exactly. An unknown id reports nothing, and duplicate ids resolve to
        // the first option in list order.
        question.options.find { it.id == value }
            ?.let { onAnswerSelected.invoke(question, it) }
    }
}
