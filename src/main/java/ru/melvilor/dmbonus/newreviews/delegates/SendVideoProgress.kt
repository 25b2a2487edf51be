package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri

internal class SendVideoProgress(
    private val showOnlyUploadingProgress: Boolean,
    private val delegate: MediaLoadDelegate,
    private val originalVideoUri: Uri,
) : (Long) -> Unit {
    /**
     * For example, uploadProgress 40 maps to 50 + 20 = 70, and 100 maps to 100; odd values round
     * down.
     */
    override fun invoke(uploadProgress: Long) {
        // Unless only the upload is shown, it fills the upper half of the progress range
        val progress = if (showOnlyUploadingProgress) uploadProgress else 50 + (uploadProgress / 2).toInt()
        delegate.updateMediaUploadProgress(originalVideoUri, progress.toLong())
    }
}
