package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Same as the video variant: sets Error and resets the progress to 0L.
 */
class SetErrorStateReducerPhoto : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override fun invoke(oldState: ReviewMediaItem.State): ReviewMediaItem.State =
        oldState.copy(requestState = RequestState.Error(), currentProgress = 0L)
}
