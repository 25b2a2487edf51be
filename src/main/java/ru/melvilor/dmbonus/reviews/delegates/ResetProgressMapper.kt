/*
 * Maps a media item state to an in-progress one with its upload id cleared, keeping every other
 * copied field.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ResetProgressMapper : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override operator fun invoke(oldState: ReviewMediaItem.State) = oldState.copy(
        requestState = RequestState.Progress(),
        imageUploadId = null
    )
}
