/*
 * Marks an item as uploaded: the id given at construction replaces uploadId and progress returns
 * to Idle, while copy leaves all other fields as they were.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * State update applied by [sendImage] after a successful upload.
 */
internal class SendImageSuccessUpdate(
    private val uploadId: String,
) : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(old: ReviewMediaItem.State): ReviewMediaItem.State {
        return old.copy(
            uploadId = uploadId,
            progress = RequestState.Idle
        )
    }
}
