/*
 * Resets an item when its loading begins: uploadId is cleared and progress is set to a new
 * RequestState.Progress, so a retried item drops any earlier id.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * State update applied by [MediaLoadDelegate.sendOrCompressImage] when loading starts.
 */
internal object SendOrCompressImageUpdate : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(old: ReviewMediaItem.State): ReviewMediaItem.State =
        old.copy(uploadId = null, progress = RequestState.Progress())
}
