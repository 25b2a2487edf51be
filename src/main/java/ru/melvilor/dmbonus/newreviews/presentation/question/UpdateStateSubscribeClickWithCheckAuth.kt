/*
 * Forwards the subscribe button's state, which may be null, to QuestionViewModel's subscribe
 * handler that checks authorisation.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class UpdateStateSubscribeClickWithCheckAuth(private val viewModel: QuestionViewModel) :
    (ButtonItem.State?) -> Unit {
    override fun invoke(state: ButtonItem.State?) {
        viewModel.onSubscribeClickWithCheckAuth(state)
    }
}
