/*
 * Marks a video item as uploaded: uploadId takes the delegate's uploadedVideoPreviewId as read
 * when invoked, videoUploadId takes the id passed at construction, and progress returns to Idle.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SendVideoSuccessUpdate(
    private val delegate: MediaLoadDelegate,
    private val videoUploadId: String,
) : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(old: ReviewMediaItem.State): ReviewMediaItem.State {
        return old.copy(
            uploadId = delegate.uploadedVideoPreviewId,
            videoUploadId = videoUploadId,
            progress = RequestState.Idle
        )
    }
}
