/*
 * Turns the view model's initial load call into a reusable callback.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

internal class LoadInitialAction(
    private val viewModel: AllReviewsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.loadInitial()
}
