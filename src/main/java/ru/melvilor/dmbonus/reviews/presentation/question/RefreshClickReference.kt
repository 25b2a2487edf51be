/*
 * Handles a button click by calling AllQuestionsViewModel.onSubscribeClickAuthorized for the
 * stored view model, without using the button state.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class RefreshClickReference(
    private val receiver: AllQuestionsViewModel,
) : (ButtonItem.State) -> Unit {

    override operator fun invoke(state: ButtonItem.State) {
        AllQuestionsViewModel.onSubscribeClickAuthorized(receiver)
    }
}
