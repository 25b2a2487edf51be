/*
 * Compresses a review file and tracks the compressed copy as a temp file. If a view is attached,
 * it starts the upload in the owner's scope. A compression failure prints the stack trace and
 * shows an error snackbar.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import java.io.File
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R

internal class SaveReviewFileAndShare(
    private val owner: ReviewMediaDelegate,
    private val file: File,
    private val uri: Uri,
    private val share: Boolean,
) {
    suspend operator fun invoke() {
        kotlin.runCatching {
            owner.reviewInteractor.compressFile(file)
        }.onSuccess {
            owner.reviewInteractor.trackTempFiles(listOf(it))
            owner.getDelegateView()?.let { view ->
                owner.scope.launch {
                    UploadMediaCoroutine(uri, it, view, owner, share).upload()
                }
            }
            val sizeInMBytes = it.length() / 1024.0 / 1024.0
        }.onFailure {
            it.printStackTrace()
            owner.nav.showSnackbarText(owner.resManager.getString(R.string.found_best_price_request_best_price_error), true)
        }
    }
}
