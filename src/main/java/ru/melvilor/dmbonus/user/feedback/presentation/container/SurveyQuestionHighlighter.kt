/*
 * Returns a copy of a question model whose text-field content carries the given highlighted flag.
 * Any other content is carried over unchanged, with only the item and the question copied.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.user.feedback.presentation.model.QuestionItemModel

class SurveyQuestionHighlighter(private val highlighted: Boolean) : (QuestionItemModel) -> QuestionItemModel {
    override fun invoke(item: QuestionItemModel): QuestionItemModel {
        val content = with(item) {
            // A failed cast gives null, and the elvis then keeps the original content.
            val textFieldState = question.content as? TextFieldItem.State
            textFieldState?.copy(highlighted = highlighted)
                ?: question.content
        }
        return item.copy(
            question = item.question.copy(
                content = content
            )
        )
    }
}
