/*
 * Updates the item state for a cancelled compression: it drops the compressed video, sets an error
 * request state and resets progress to zero.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal object VideoCompressorCancelledState : (State) -> State {
    override fun invoke(oldState: State) = oldState.copy(
        compressedVideo = null,
        requestState = RequestState.Error(),
        progress = 0L
    )
}
