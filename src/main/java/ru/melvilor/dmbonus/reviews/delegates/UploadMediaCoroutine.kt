/*
 * Uploads one picked media file through the view and records the outcome on the owning delegate.
 * On success the returned value becomes the owner's pendingFileName, and the compressed video
 * upload starts if a compressed file exists. On failure the user sees a snackbar, uploading stops,
 * the item at uri is marked as failed and the view is refreshed.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import java.io.File

class UploadMediaCoroutine(
    private val uri: Uri,
    private val file: File,
    private val uploader: ReviewMediaDelegate.MediaDelegateView,
    private val owner: ReviewMediaDelegate,
    private val isRetry: Boolean
) {

    suspend fun upload() {
        val result = runCatching {
            uploader.uploadMedia(file)
        }

        result.onSuccess { uploaded ->
            owner.pendingFileName = uploaded
            // With no compressed file, the success path only stores pendingFileName.
            owner.compressedFile?.let {
                owner.uploadVideoFile(uri, it, isRetry)
            }
        }

        // ErrorStateMapper clears the item's video upload id and progress, so a retry starts over
        // from zero.
        result.onFailure {
            val errorText = uploader.getErrorText()
            owner.nav.showSnackbarText(errorText, true)
            owner.isUploading = false
            owner.updateMediaItem(uri, ErrorStateMapper())
            owner.getDelegateView()?.refresh3()
        }
    }
}
