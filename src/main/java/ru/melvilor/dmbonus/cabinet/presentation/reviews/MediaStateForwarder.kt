/*
 * Acts as a callback for media item state and opens the review's media at the given position
 * through the reviews delegate.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem

class MediaStateForwarder(private val viewModel: PublishedReviewsViewModel) : (NewReviewsMediaRecyclerItem.State) -> Unit {

    override fun invoke(state: NewReviewsMediaRecyclerItem.State) {
        // A state without a review item is ignored, so nothing is opened.
        state.reviewItem?.let { reviewItem ->
            viewModel.reviewsDelegate.openReviewMedia(reviewItem, state.mediaPosition)
        }
    }
}
