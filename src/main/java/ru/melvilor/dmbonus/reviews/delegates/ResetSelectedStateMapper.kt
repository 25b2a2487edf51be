/*
 * Maps a media item state to in-progress with imageUploadId cleared; the video retry path applies
 * it before re-uploading or recompressing.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ResetSelectedStateMapper : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override operator fun invoke(oldState: ReviewMediaItem.State) = oldState.copy(
        requestState = RequestState.Progress(),
        imageUploadId = null
    )
}
