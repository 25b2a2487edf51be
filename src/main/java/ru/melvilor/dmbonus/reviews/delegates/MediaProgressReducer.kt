package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem

/**
 * Sets the upload progress that the upload callbacks report on the item.
 */
class MediaProgressReducer(private val progress: Long) : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    override fun invoke(state: ReviewMediaItem.State): ReviewMediaItem.State = state.copy(currentProgress = progress)
}
