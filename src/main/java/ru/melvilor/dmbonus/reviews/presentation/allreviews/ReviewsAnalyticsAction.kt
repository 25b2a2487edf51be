/*
 * Callback that opens the reviews screen through the view model's reviews delegate. The source is
 * USER_REVIEW when the view model has a review id, otherwise ALL_REVIEWS. Nothing happens without
 * a product id.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.analytics.Analytics

class ReviewsAnalyticsAction(
    private val viewModel: AllReviewsViewModel
) : () -> Unit {
    override fun invoke() {
        val source = if (viewModel.hasReviewId()) Analytics.ReviewsSource.USER_REVIEW else Analytics.ReviewsSource.ALL_REVIEWS
        val productId = viewModel.productId

        if (productId != null) {
            viewModel.reviewsDelegate.openReviewsScreen(
                viewModel.productGoods,
                productId,
                viewModel.selectedProductId,
                viewModel.isOwnTradeMark,
                false,
                source.value
            )
        }
    }
}
