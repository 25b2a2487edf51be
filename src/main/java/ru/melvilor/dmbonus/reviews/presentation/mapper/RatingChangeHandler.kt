/*
 * Converts a rating callback value to Float and stores it in the view model state, refreshing only
 * when it differs.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel

internal class RatingChangeHandler(
    private val receiver: WriteReviewViewModel.CriteriaHolder
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-Number value makes this cast throw.
        val rating = (value as Number).toFloat()
        receiver.viewModel.apply {
            if (state.rating == rating) return
            state = state.copy(rating = rating)
            refreshState()
        }
    }
}
