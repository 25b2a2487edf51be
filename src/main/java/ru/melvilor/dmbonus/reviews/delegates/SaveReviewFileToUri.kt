/*
 * Compresses a review file, passes the result to the owner's photo check-and-upload step, then
 * tracks it as a temp file.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import java.io.File
import ru.melvilor.dmbonus.zoo.R

internal class SaveReviewFileToUri(
    private val owner: ReviewMediaDelegate,
    private val file: File,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        kotlin.runCatching {
            owner.reviewInteractor.compressFile(file)
        }.onSuccess {
            owner.checkAndUploadPhoto(uri, it)
            owner.reviewInteractor.trackTempFiles(listOf(it))
            val sizeInMBytes = it.length() / 1024.0 / 1024.0
        }.onFailure {
            it.printStackTrace()
            owner.nav.showSnackbarText(owner.resManager.getString(R.string.found_best_price_request_best_price_error), true)
            // On a compression failure the uploading flag is cleared and the view refreshed, so
            // the screen does not stay in an uploading state.
            owner.isUploading = false
            owner.getDelegateView()?.refresh3()
        }
    }
}
