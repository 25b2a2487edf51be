package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview


/**
 * Click handler for the close action; the screen is popped.
 */
class OnCloseClickHandler(private val viewModel: SuccessfullySentReviewViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigator.pop()
    }
}
