/*
 * Click handler for the done button shown when no products await review; it pops the screen and
 * ignores the button state.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DoneButtonClickFunction(private val viewModel: SuccessfullySentReviewViewModel) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        viewModel.navigator.pop()
    }
}
