/*
 * Adapts the media item callback so that a photo state goes to
 * AllQuestionsViewModel.onQuestionPhotosClick together with the stored view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem

internal class MediaStateReference(private val receiver: AllQuestionsViewModel) : (NewReviewsMediaRecyclerItem.State) -> Unit {
    override operator fun invoke(state: NewReviewsMediaRecyclerItem.State) {
        AllQuestionsViewModel.onQuestionPhotosClick(receiver, state)
    }
}
