/*
 * Collects review updates and rebuilds the view model's review items from each one, then updates
 * the media carousel and pushes the new items.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdates

class ReviewCollector(private val viewModel: AllReviewsViewModel2) : FlowCollector<ReviewUpdates.ReviewUpdate> {

    override suspend fun emit(value: ReviewUpdates.ReviewUpdate) {
        // Updates that carry no review are ignored.
        value.review?.let {
            with(viewModel) {
                // Here productGoods takes precedence over sourceGoods, and filteredPhotos is null.
                val items = reviewsDelegate.buildReviewItems(
                    it,
                    items,
                    viewModel::onMediaClick,
                    isOwnTradeMark,
                    productGoods ?: sourceGoods,
                    filteredPhotos = null
                )
                reviewsMediaCarouselDelegate.handleUpdate(value)
                updateItems(items)
            }
        }
    }

}
