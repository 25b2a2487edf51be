/*
 * Forwards the string from a rating progress click to the view model.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

internal class RatingProgressClickedAction(
    private val viewModel: AllReviewsViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.ratingProgressClicked(p1)
}
