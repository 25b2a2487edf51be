/*
 * Copies the image at sourceUri into a new temp file and registers it as a media item. Any
 * exception goes to the error handler instead of propagating.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import ru.melvilor.dmbonus.utils.CallerFinder

internal class SaveImageWithTempFile(private val owner: ReviewMediaDelegate, private val sourceUri: Uri?) {
    suspend operator fun invoke() {
        runCatching {
            owner.reviewInteractor.createTempFile().let { file ->
                val uri = owner.reviewInteractor.getFileUri(file)
                owner.reviewInteractor.copyFromUri(file, sourceUri)
                // A null file URI skips registration, although the copy has already happened.
                uri?.let { owner.addMediaItem(it, file, sourceUri) }
            }
        }.onFailure { owner.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
    }
}
