/*
 * Puts an item into the failed-upload state by clearing uploadId and setting progress to a fresh
 * RequestState.Error, while copy keeps every other field of the old state.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * State update applied by [sendImage] when the upload fails.
 */
internal object SendImageErrorUpdate : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(old: ReviewMediaItem.State): ReviewMediaItem.State {
        return old.copy(
            uploadId = null,
            progress = RequestState.Error()
        )
    }
}
