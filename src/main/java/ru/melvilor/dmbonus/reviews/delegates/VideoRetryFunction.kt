package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import android.util.Log
import java.io.File

class VideoRetryFunction(private val receiver: ReviewMediaDelegate) : (Uri?, File?) -> Unit {
    /**
     * The arguments are unused; the Uri and file come from the receiver, read once here. Does
     * nothing when mediaUri is null. A compressed file is uploaded again; without one, compression
     * restarts from 0.
     */
    override operator fun invoke(uri: Uri?, file: File?) {
        val compressedFile = receiver.compressedFile
        val mediaUri = receiver.mediaUri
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
