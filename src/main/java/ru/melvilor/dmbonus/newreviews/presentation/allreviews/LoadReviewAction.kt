/*
 * Presents the view model's review load as a no-argument callback.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

internal class LoadReviewAction(
    private val viewModel: AllReviewsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.loadReview()
}
