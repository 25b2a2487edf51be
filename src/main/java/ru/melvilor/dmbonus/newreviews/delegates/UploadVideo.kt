/*
 * Posts a compressed video through the parent after a two-second pause and reports its progress
 * against the original URI. When the post finishes, it clears the loading flag and sets that
 * item's state to uploaded or failed.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal suspend fun MediaLoadDelegate.uploadVideo(
    compressedVideoFile: File,
    originalVideoUri: Uri,
    showOnlyUploadingProgress: Boolean
) {
    // Without a parent, nothing is posted and the item's state stays as it was.
    val parent = parent ?: return
    kotlin.runCatching {
        delay(2000)
        parent.mediaLoadPostVideo(
            compressedVideoFile,
            VideoUploadProgressListener(
                showOnlyGivenProgress = showOnlyUploadingProgress,
                parent = this,
                originalVideoUri = originalVideoUri
            )
        )
    }.onSuccess { uploadedVideoId ->
        isAnyMediaLoading = false
        // Items are keyed by the original URI, not by the compressed file, so the progress
        // listener and the final result update the same entry.
        updateMedia(
            mediaUri = originalVideoUri,
            stateUpdate = UploadedVideoStateUpdate(
                delegate = this,
                uploadedVideoId = uploadedVideoId
            )
        )
    }.onFailure {
        // Cancellation is rethrown; any other throwable from the delay or the post marks the item as failed.
        if (it is CancellationException) throw it
        errorSnack(parent.mediaLoadGetErrorMessage())
        isAnyMediaLoading = false
        updateMedia(originalVideoUri, UploadVideoErrorStateUpdate(this))
    }
}
