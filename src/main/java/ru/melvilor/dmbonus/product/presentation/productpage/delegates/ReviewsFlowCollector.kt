/*
 * Applies review update events to the reviews delegate. A changed review replaces the entry with
 * the same id, while a loaded batch replaces the whole reviews value. After either case, the media
 * carousel receives the same update, and the parent listener, if present, is notified of success.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor

internal class ReviewsFlowCollector<T : ReviewUpdatedInteractor.ReviewUpdate>(
    private val reviewsBlock: ProductReviewsDelegate
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is ReviewUpdatedInteractor.ReviewUpdate.ReviewChanged -> {
                val review = value.review
                val reviews = reviewsBlock.reviews
                // If no reviews are stored, the copy yields null, so a change arriving before any
                // load stays null. A null inner list becomes an empty list.
                reviewsBlock.reviews = reviews?.copy(
                    reviews = reviews.reviews?.map { listItem ->
                        if (listItem.id == review.id) {
                            review
                        } else listItem
                    } ?: listOf()
                )
            }
            is ReviewUpdatedInteractor.ReviewUpdate.ReviewsLoaded -> {
                reviewsBlock.reviews = value.reviews
            }
        }

        reviewsBlock.reviewsMediaCarouselDelegate.applyReviewUpdate(value)
        reviewsBlock.parentListener?.onSuccess()
    }
}
