package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import android.util.Log
import java.io.File
import kotlinx.coroutines.launch

class VideoRetryFunction(private val receiver: ReviewMediaDelegate) : (Uri, File) -> Unit {
    /**
     * The arguments are unused; the Uri and file come from the receiver, read once here. Does
     * nothing when mediaUri is null.
     */
    override operator fun invoke(p1: Uri, p2: File) {
        val compressedFile = receiver.compressedFile
        val mediaUri = receiver.mediaUri
        mediaUri?.let {
            receiver.updateMediaItem(
                it,
                ResetRequestProgressMapper(receiver)
            )
            // No compressed file means compression restarts from 0. With no pending file name the
            // upload path follows the compression flag. Otherwise the compressed file is uploaded
            // directly.
            when {
                compressedFile == null -> {
                    receiver.compressionProgress = 0
                    receiver.startVideoCompression(it)
                }
                receiver.pendingFileName == null -> {
                    if (receiver.isVideoCompressionEnabled.value) {
                        // With no view attached, nothing is launched and the item stays in
                        // progress.
                        receiver.getDelegateView()?.let { view ->
                            receiver.scope.launch {
                                UploadMediaCoroutine(
                                    mediaUri = it,
                                    compressedFile = compressedFile,
                                    trimOutput = null,
                                    view = view,
                                    viewModel = receiver,
                                    isRetry = true
                                ).invoke()
                            }
                        }
                    } else {
                        receiver.scope.launch {
                            BuildFilterBlocksContinuation(
                                receiver = receiver,
                                compressedFile = compressedFile,
                                it,
                                isRetry = true
                            ).invoke()
                        }
                    }
                }
                else -> receiver.uploadVideoFile(it, compressedFile, true)
            }
        }

        mediaUri?.let {
            receiver.updateMediaItem(it, ResetSelectedStateMapper())

            if (compressedFile != null) {
                receiver.uploadVideoFile(it, compressedFile, true)
                Log.d("Video retry clicked", "send to server")
            } else {
                receiver.compressionProgress = 0
                receiver.startVideoCompression(it)
            }
        }
    }
}
