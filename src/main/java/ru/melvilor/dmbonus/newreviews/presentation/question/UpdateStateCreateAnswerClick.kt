/*
 * Forwards the create-answer button's state, which may be null, to
 * QuestionViewModel.onCreateAnswerClick.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class UpdateStateCreateAnswerClick(private val viewModel: QuestionViewModel) : (ButtonItem.State?) -> Unit {
    override fun invoke(p: ButtonItem.State?) {
        viewModel.onCreateAnswerClick(p)
    }
}
