/*
 * Updates a media item's state by replacing only the upload progress and keeping every other field
 * of the old state.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State

internal class MediaUploadProgressUpdate(private val progress: Long) : (State) -> State {
    override fun invoke(oldState: State) = oldState.copy(progress = progress)
}
