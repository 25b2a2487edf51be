/*
 * Turns a media item's state into its failed-upload form: the video upload id is dropped, the
 * request is marked as an error and progress returns to zero.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorStateMapper : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(state: ReviewMediaItem.State): ReviewMediaItem.State {
        return state.copy(
            videoUploadId = null,
            requestState = RequestState.Error(),
            currentProgress = 0L
        )
    }
}
