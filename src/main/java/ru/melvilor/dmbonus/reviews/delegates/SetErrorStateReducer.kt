package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Marks a media item as failed. Progress is kept, unlike the photo and video variants.
 */
class SetErrorStateReducer : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override fun invoke(oldState: ReviewMediaItem.State): ReviewMediaItem.State =
        oldState.copy(requestState = RequestState.Error())
}
