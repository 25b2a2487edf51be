/*
 * Acts as a three-argument callback that passes the review id, product id and alias, all nullable,
 * unchanged to the reviews delegate.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

class ReviewActionForwarder(private val viewModel: PublishedReviewsViewModel) : Function3<String?, String?, String?, Unit> {

    override fun invoke(reviewId: String?, productId: String?, alias: String?) {
        viewModel.reviewsDelegate.onReviewAction(reviewId, productId, alias)
    }
}
