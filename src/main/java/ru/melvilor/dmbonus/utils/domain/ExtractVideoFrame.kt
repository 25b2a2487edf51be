/*
 * Extracts a bitmap from near the start of the video at a path on the IO dispatcher, returning
 * null if the retriever throws.
 */
package ru.melvilor.dmbonus.utils.domain

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractVideoFrame(private val path: String) {
    suspend operator fun invoke(): Bitmap? = withContext(Dispatchers.IO) {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            // The time is given in microseconds, and the sync frame closest to zero is chosen.
            val titleBitmap = mmr.getFrameAtTime(
                0 * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
            return@withContext titleBitmap
        } catch (e: RuntimeException) {
            return@withContext null
        } finally {
            // Release runs on every path, including the null return.
            mmr.release()
        }
    }
}
