package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Besides marking the error, this resets the progress to 0L.
 */
class SetErrorStateReducerVideo : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override fun invoke(oldState: ReviewMediaItem.State): ReviewMediaItem.State =
        oldState.copy(requestState = RequestState.Error(), currentProgress = 0L)
}
