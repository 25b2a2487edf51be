/*
 * Uploads the preview image first, stores the returned id on the delegate, and then sends the
 * compressed video; if the preview fails, the item is marked as errored and the video is never
 * sent.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CancellationException

internal suspend fun MediaLoadDelegate.uploadVideoPreviewAndVideo(
    videoPreviewImageFile: File,
    originalVideoUri: Uri,
    showOnlyVideoUploadingProgress: Boolean
) {
    val parent = parent ?: return
    kotlin.runCatching {
        parent.mediaLoadPostVideoPreviewImage(videoPreviewImageFile)
    }.onSuccess { uploadedVideoPreviewId ->
        this.uploadedVideoPreviewId = uploadedVideoPreviewId
        // If no compressed file is held, a successful preview upload does not lead to the video
        // being sent.
        compressedVideoFile?.let { sendVideo(originalVideoUri, it, showOnlyVideoUploadingProgress) }
    }.onFailure {
        if (it is CancellationException) throw it
        errorSnack(parent.mediaLoadGetErrorMessage())
        isAnyMediaLoading = false
        updateMedia(originalVideoUri, VideoPreviewErrorState)
        buildSendButton()
    }
}
