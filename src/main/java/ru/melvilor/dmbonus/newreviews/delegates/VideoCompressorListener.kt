/*
 * Listens to a video compression library's callbacks and mirrors each event into the shared state
 * of a MediaLoadDelegate. That state includes the loading flag, the progress percent, the
 * compressed file and the item for originalVideoUri. onStart puts the item into progress, and
 * onProgress reports half of the compression percent. onSuccess registers the files, then either
 * removes the video with an error or moves on to sending or compressing the preview. onFailure and
 * onCancelled clear the loading flag and apply their state updates.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.util.Log

import com.abedelazizshe.lightcompressorlibrary.CompressionListener

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.QuestionProductUtils

class VideoCompressorListener(private val delegate: MediaLoadDelegate) : CompressionListener {
    override fun onStart(index: Int) {
        delegate.isAnyMediaLoading = true

        // The item is found by the original URI, so nothing changes if no video URI is set on the
        // delegate.
        delegate.originalVideoUri?.let { videoUri ->
            delegate.updateMedia(videoUri) { oldState ->
                oldState.copy(
                    progress = null,
                    state = RequestState.Progress()
                )
            }
        }

        Log.d("Video compression", "onStart")
    }

    override fun onSuccess(index: Int, size: Long, path: String?) {
        // The file is stored on the delegate before handleCompressedVideo reads it back through
        // the same property.
        delegate.compressedVideoFile = if (path != null) File(path) else null
        QuestionProductUtils.handleCompressedVideo(
            compressedVideoFile = delegate.compressedVideoFile,
            originalVideoUri = delegate.originalVideoUri,
            videoPreviewFile = delegate.videoPreviewFile
        ) { compressedVideo, originalVideoUri, videoPreview ->

            delegate.reviewInteractor.registerFiles(listOf(compressedVideo, videoPreview))

            // If the compressed video cannot be used, the original item is removed, an error is
            // shown, and the send button is rebuilt to match the smaller media list.
            if (!delegate.isCompressedVideoAvailable(compressedVideo)) {
                delegate.isAnyMediaLoading = false
                delegate.mediaFiles.find { it.mediaUri == originalVideoUri }?.let { original: ReviewMediaItem.State ->
                    delegate.deleteMedia(original)
                }
                // The snackbar is posted on the main dispatcher, and it appears only if parent and
                // its message are both non-null.
                delegate.delegateScope.launch {
                    withContext(Dispatchers.Main) {
                        delegate.parent?.unavailableCompressedVideoErrorMessage()?.let { errorMessage: String ->
                            delegate.errorSnack(errorMessage)
                        }
                    }
                }
                delegate.buildSendButton()
            } else {
                // The false argument is passed through to the delegate, which decides the next
                // step for the preview.
                delegate.sendOrCompressVideoPreview(originalVideoUri, videoPreview, false)
            }
        }
        Log.d("Video compression", "onSuccess: path: $path, size: $size")
    }

    override fun onFailure(index: Int, failureMessage: String) {
        delegate.isAnyMediaLoading = false
        delegate.originalVideoUri?.let { videoUri ->
            delegate.updateMedia(videoUri, onFailureUpdate)
        }
        // The failure follow-up runs in delegateScope, separate from the synchronous state update
        // above.
        delegate.delegateScope.launch {
            onFailureCoroutine(delegate)
        }
        Log.d("Video compression", "onFailure: $failureMessage")
    }

    override fun onProgress(index: Int, percent: Float) {
        // Compression fills only half the progress scale, so 37.8 percent becomes 18.9 and then 18
        // after toInt.
        percent
            .div(2)
            .toInt()
            .let { percentageValue ->
                if (percentageValue > delegate.videoCompressingPercent) {
                    delegate.videoCompressingPercent = percentageValue
                    delegate.originalVideoUri?.let { videoUri ->
                        delegate.updateMediaUploadProgress(videoUri, percentageValue)
                    }
                }
                Log.d("Video compression", "onProgress: $percentageValue")
            }
    }

    /**
     * The item is reset through onCancelledUpdate, and no error message is shown here.
     */
    override fun onCancelled(index: Int) {
        delegate.isAnyMediaLoading = false
        delegate.originalVideoUri?.let { videoUri ->
            delegate.updateMedia(videoUri, onCancelledUpdate)
        }
        Log.d("Video compression", "onCancelled")
    }
}
