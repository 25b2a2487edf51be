/*
 * Opens the clicked review media at its position through reviewsDelegate.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem

class ReviewMediaClickFunction(private val viewModel: AllReviewsViewModel2) : (NewReviewsMediaRecyclerItem.State) -> Unit {

    override fun invoke(item: NewReviewsMediaRecyclerItem.State) {
        // A click whose state has no reviewItem does nothing.
        item.reviewItem?.let {
            viewModel.reviewsDelegate.showReviewMedia(it, item.mediaPosition)
        }
    }

}
