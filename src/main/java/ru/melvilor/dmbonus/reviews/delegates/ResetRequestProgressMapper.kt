/*
 * Maps a media item state to in-progress and sets its upload id to the delegate's pendingFileName,
 * read when the mapper is invoked.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ResetRequestProgressMapper(
    private val viewModel: ReviewMediaDelegate
) : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override operator fun invoke(oldState: ReviewMediaItem.State) = oldState.copy(
        requestState = RequestState.Progress(),
        imageUploadId = viewModel.pendingFileName
    )
}
