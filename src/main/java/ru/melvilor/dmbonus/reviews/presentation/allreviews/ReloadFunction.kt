/*
 * Function object that asks the view model to reload the basket status.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

class ReloadFunction(private val viewModel: AllReviewsViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.loadBasketStatus()
    }

}
