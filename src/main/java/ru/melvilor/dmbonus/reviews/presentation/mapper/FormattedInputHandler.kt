/*
 * Callback that copies its second string argument into the view model's screen state as the
 * weaknesses text, ignoring the other two arguments.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel

class FormattedInputHandler(private val holder: WriteReviewViewModel.CriteriaHolder) : (Boolean, String, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String, p3: String) {
        val viewModel = holder.viewModel
        // Skips the copy and the state refresh when the text has not changed.
        if (viewModel.screenState.weaknesses != p2) {
            viewModel.screenState = viewModel.screenState.copy(weaknesses = p2)
            viewModel.updateState()
        }
    }
}
