/*
 * Puts a video item into the error state: videoUploadId takes the delegate's
 * uploadedVideoPreviewId as read at invocation time, uploadProgress is reset to zero, and progress
 * becomes Error.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SendVideoErrorUpdate(
    private val delegate: MediaLoadDelegate,
) : (ReviewMediaItem.State) -> ReviewMediaItem.State {

    override fun invoke(old: ReviewMediaItem.State): ReviewMediaItem.State {
        return old.copy(
            videoUploadId = delegate.uploadedVideoPreviewId,
            progress = RequestState.Error(),
            uploadProgress = 0L
        )
    }
}
