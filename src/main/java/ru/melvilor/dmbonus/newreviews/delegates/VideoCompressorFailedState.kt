/*
 * Updates the item state for a failed compression and yields the same fields as the cancelled
 * case: no compressed video, an error state and zero progress.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal object VideoCompressorFailedState : (State) -> State {
    override fun invoke(oldState: State) = oldState.copy(
        compressedVideo = null,
        requestState = RequestState.Error(),
        progress = 0L
    )
}
