/*
 * Stores the edited general-impression text in the view model state, then updates the ReviewText
 * validation error before refreshing.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.ext.setMembership
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel

internal class ReviewTextChangeHandler(
    private val receiver: WriteReviewViewModel.CriteriaHolder
) : (Boolean, String, String) -> Unit {
    override fun invoke(b: Boolean, text: String, source: String) {
        receiver.viewModel.apply {
            if (state.generalImpression == text) return
            state = state.copy(generalImpression = text)
            // Passes whether the new text is blank, so the ReviewText error follows the current
            // text; this must run after the copy above to see it.
            state.validationErrors.setMembership(
                state.generalImpression.isBlank(),
                WriteReviewMapper.ValidationError.ReviewText
            )
            refreshState()
        }
    }
}
