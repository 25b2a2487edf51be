/*
 * Wraps the view model's write-review handler as a no-argument callback.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

internal class WriteReviewClickAction(
    private val viewModel: AllReviewsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.writeReviewClick()
}
