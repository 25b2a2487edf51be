package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import android.view.View

/**
 * Click handler for the close action; the clicked view is ignored and the screen is popped.
 */
class OnCloseClickHandler(private val viewModel: SuccessfullySentReviewViewModel) : Function1<View, Unit> {
    override fun invoke(view: View) {
        viewModel.navigator.pop()
    }
}
