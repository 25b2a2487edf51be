/*
 * Resets a media item's state for its next upload. The image upload id comes from the owner's
 * pendingFileName and the video upload id from reviewId. The request becomes idle, and progress is
 * left as it was.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class MediaStateResetter(
    private val owner: ReviewMediaDelegate,
    private val reviewId: String
) : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(state: ReviewMediaItem.State): ReviewMediaItem.State {
        // pendingFileName is read at each invoke, not when the resetter is built.
        return state.copy(
            imageUploadId = owner.pendingFileName,
            videoUploadId = reviewId,
            requestState = RequestState.Idle
        )
    }
}
