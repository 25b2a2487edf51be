/*
 * Pops the view model's navigation back stack when invoked as a callback.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

internal class PopBackAction(
    private val viewModel: AllReviewsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.nav.pop()
    }
}
