/*
 * Handles a button click by calling onCreateAnswerClick on the stored view model, without using
 * the button state.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class RetryClickReference(
    private val receiver: AllQuestionsViewModel,
) : (ButtonItem.State) -> Unit {

    override operator fun invoke(state: ButtonItem.State) {
        receiver.onCreateAnswerClick()
    }
}
