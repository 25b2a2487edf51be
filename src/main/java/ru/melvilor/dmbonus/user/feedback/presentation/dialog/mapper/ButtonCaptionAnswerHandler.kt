/*
 * Turns a button press into a poll answer: the pressed button's text is matched against the
 * question's option texts, and the matching option is passed, together with the question, to the
 * answer callback.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.PollQuestionAnsweredHandler

class ButtonCaptionAnswerHandler(
    val question: UserFeedbackPollQuestionModel,
    val onAnswerSelected: PollQuestionAnsweredHandler
) : (ButtonItem.State) -> Unit {
    override fun invoke(btnState: ButtonItem.State) {
        // Texts must be exactly equal (case-sensitive). If no option matches, nothing is reported.
        // If several options share the caption, the first one in list order wins.
        question.options.find { option ->
            option.text == btnState.text
        }?.let { answerOption ->
            onAnswerSelected.invoke(question, answerOption)
        }
    }
}
