/*
 * Turns an icon-button click into a call of the author handler with the answer's id and whether
 * the current customer wrote it, ignoring the button state.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.question.AnswerSelectedReference
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswerData
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class AnswerAuthorClickListener(
    val authorHandler: AnswerSelectedReference,
    val answerData: AnswerData
) : Function1<ButtonIconItem.State, Unit> {

    override fun invoke(buttonState: ButtonIconItem.State) {
        authorHandler(answerData.answerId, answerData.isCurrentCustomerAuthor)
    }
}
