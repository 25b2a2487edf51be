/*
 * Passes a review's id, product id and type, any of which may be null, straight to the view model.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

internal class ReviewOnMoreActionClickAction(
    private val viewModel: AllReviewsViewModel
) : (String?, String?, String?) -> Unit {
    override fun invoke(reviewId: String?, productId: String?, type: String?) =
        viewModel.reviewOnMoreActionClick(reviewId, productId, type)
}
