/*
 * Copies edited text into the view model state's strengths field and refreshes the state; the
 * boolean and source arguments are ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel

internal class ExtraTextChangeHandler(
    private val receiver: WriteReviewViewModel.CriteriaHolder
) : (Boolean, String, String) -> Unit {
    override fun invoke(b: Boolean, text: String, source: String) {
        receiver.viewModel.apply {
            // Returning on identical text avoids a needless refresh.
            if (state.strengths == text) return
            state = state.copy(strengths = text)
            refreshState()
        }
    }
}
