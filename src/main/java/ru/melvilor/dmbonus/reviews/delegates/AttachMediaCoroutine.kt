package ru.melvilor.dmbonus.reviews.delegates

import android.media.MediaMetadataRetriever
import android.net.Uri
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.SaveBitmapToFile

/**
 * Takes a picked video: copies it into a video file, keeps its first frame as the preview image
 * (the file the compression handler uploads first) and hands both to onVideoPicked.
 */
internal class AttachMediaCoroutine(private val owner: ReviewMediaDelegate, private val uri: Uri) {
    suspend operator fun invoke() {
        runCatching {
            val video = owner.reviewInteractor.createVideoFile()
            owner.reviewInteractor.copyFromUri(video, uri)
            val retriever = MediaMetadataRetriever()
            val frame = try {
                retriever.setDataSource(video.absolutePath)
                retriever.frameAtTime
            } finally {
                retriever.release()
            }
            val preview = owner.reviewInteractor.createTempFile()
            frame?.let { SaveBitmapToFile(it, preview)() }
            owner.mediaUri = uri
            owner.sourceFile = preview
            owner.onVideoPicked(uri, video, frame, uri)
        }.onFailure { owner.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
    }
}
