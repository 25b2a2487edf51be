/*
 * Function object that reloads reviews by calling the view model's loadReview2.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

class RefreshFunction(private val viewModel: AllReviewsViewModel2) : () -> Unit {

    override fun invoke() {
        viewModel.loadReview2()
    }

}
