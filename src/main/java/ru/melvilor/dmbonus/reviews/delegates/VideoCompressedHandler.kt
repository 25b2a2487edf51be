/*
 * Handles the result of video compression. The compressed file and the preview are registered as
 * temporary first. Oversized results then drop the media item, while the rest go on either to
 * upload or to save-and-share, depending on the compression flag.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import java.io.File
import kotlinx.coroutines.launch

internal class VideoCompressedHandler(
    private val viewModel: ReviewMediaDelegate
) : (File, Uri, File) -> Unit {

    override fun invoke(
        compressedVideo: File,
        originalVideoUri: Uri,
        videoPreview: File
    ) {
        // The files are tracked as temporary before the size check, so this runs for oversized
        // videos too.
        viewModel.reviewInteractor.trackTempFiles(listOf(compressedVideo, videoPreview))

        // Integer division by 1024000 means 102,400,000 bytes gives 100 and is rejected, while
        // 102,399,999 gives 99 and passes; a rejection removes the matching item, resets errors
        // and refreshes the view.
        if (compressedVideo.length() / 1024000 > 99) { // больше 100 МБ не принимаем
            viewModel.isUploading = false
            viewModel.apply { mediaItems.find { it.mediaUri == originalVideoUri }?.let { deleteMediaClicked(it) } }
            viewModel.scope.launch { ResetErrorLauncher(viewModel).reset() }
            viewModel.getDelegateView()?.refresh3()
        } else {
            if (viewModel.isVideoCompressionEnabled.value) {
                viewModel.getDelegateView()?.let {
                    viewModel.scope.launch { UploadMediaCoroutine(originalVideoUri, videoPreview, it, viewModel, false).upload() }
                }
            } else {
                viewModel.scope.launch { SaveReviewFileAndShare(viewModel, videoPreview, originalVideoUri, false).invoke() }
            }
        }
    }
}
