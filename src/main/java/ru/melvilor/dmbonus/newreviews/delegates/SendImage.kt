/*
 * Uploads one photo through the parent and records the outcome on the delegate. Progress values
 * reach the delegate through SendImageProgress, keyed by fileUri. On success, the returned upload
 * id is stored on the item and the file is reported to the review interactor. On failure, the
 * parent's error message is shown as a snack and the item is marked as errored. Both outcomes
 * clear isAnyMediaLoading.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendImage(
    parent: MediaLoadDelegate.Parent,
    file: File,
    delegate: MediaLoadDelegate,
    fileUri: Uri,
) {
    runCatching {
        parent.mediaLoadPostPhoto(
            file,
            SendImageProgress(
                delegate = delegate,
                fileUri = fileUri,
            )
        )
    }.onSuccess {
        delegate.isAnyMediaLoading = false
        delegate.updateMedia(
            uri = fileUri,
            update = SendImageSuccessUpdate(
                uploadId = it
            )
        )
        delegate.reviewInteractor.onFilesUploaded(
            files = listOf(file)
        )
    }.onFailure {
        delegate.errorSnack(parent.mediaLoadGetErrorMessage())
        delegate.isAnyMediaLoading = false
        delegate.updateMedia(
            uri = fileUri,
            update = SendImageErrorUpdate
        )
    }
}
