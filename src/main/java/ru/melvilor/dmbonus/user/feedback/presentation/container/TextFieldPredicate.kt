/*
 * Tells whether a question model's content is a text-field state, for use as a filter over
 * question models.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.user.feedback.presentation.model.QuestionItemModel

class TextFieldPredicate() : (QuestionItemModel) -> Boolean {
    override fun invoke(item: QuestionItemModel): Boolean {
        return item.question.content is TextFieldItem.State
    }
}
