package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem

/**
 * Returns a copy in which only the progress is changed.
 */
class SetIdStateReducer(private val id : Long) : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override fun invoke(oldState: ReviewMediaItem.State): ReviewMediaItem.State = oldState.copy(currentProgress = id)
}
