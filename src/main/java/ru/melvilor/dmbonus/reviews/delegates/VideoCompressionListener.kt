/*
 * Receives the compressor library's callbacks for the delegate's single video in progress and
 * applies them to the list item found through owner.mediaUri; when that field is null, the list is
 * left unchanged. Start puts the item into progress, and progress values are halved and forwarded
 * only when they rise. Success stores the output file and passes it, the uri and the source file
 * to VideoCompressedHandler. Failure and cancellation clear isUploading and mark the item through
 * their own reducers.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.util.Log
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.withNonNull3
import java.io.File

class VideoCompressionListener(
    private val owner: ReviewMediaDelegate
) : CompressionListener {
    override fun onSuccess(size: Long, path: String?) {
        // A null path leaves compressedFile null; when it is set, deleteMediaClicked can later
        // delete it.
        owner.compressedFile = path?.let { File(it) }
        withNonNull3(
            owner.compressedFile,
            owner.mediaUri,
            owner.sourceFile,
            VideoCompressedHandler(owner)
        )
        Log.d(
            "Video compression",
            "onSuccess: path: $path, size: $size"
        )
    }

    override fun onStart() {
        owner.isUploading = true
        owner.mediaUri?.let { uri ->
            owner.updateMediaItem(
                mediaUri = uri,
                updater = { it.copy(requestState = RequestState.Progress()) }
            )
        }
        Log.d("Video compression", "onStart")
    }

    override fun onFailure(failureMessage: String) {
        owner.isUploading = false
        owner.mediaUri?.let { uri ->
            owner.updateMediaItem(
                mediaUri = uri,
                updater = SetErrorStateReducerPhoto()
            )
        }
        // On failure a ResetErrorLauncher reset also runs on the delegate's current scope.
        owner.getDelegateScope().launch { ResetErrorLauncher(owner).reset() }
        Log.d(
            "Video compression",
            "onFailure: $failureMessage"
        )
    }

    override fun onCancelled() {
        owner.isUploading = false
        owner.mediaUri?.let { uri ->
            owner.updateMediaItem(
                mediaUri = uri,
                updater = SetErrorStateReducerVideo()
            )
        }
        Log.d("Video compression", "onCancelled")
    }

    override fun onProgress(f: Float) {
        // Example: 37.9 halves to 18.95 and truncates to 18. The item is updated only if 18
        // exceeds compressionProgress, so repeated or lower values are skipped.
        val progress = (f / 2).toInt()
        if (progress > owner.compressionProgress) {
            owner.compressionProgress = progress
            owner.mediaUri?.let { uri ->
                owner.updateMediaItem(
                    mediaUri = uri,
                    updater = SetIdStateReducer(progress.toLong())
                )
            }
        }
        Log.d(
            "Video compression",
            "onProgress: $progress"
        )
    }
}
