/*
 * Resets a video media item to indeterminate progress so a retry starts from a clean state.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal object VideoRetryClicked : (ReviewMediaItem.State) -> ReviewMediaItem.State {
    /**
     * A null progress shows no percentage until new progress updates arrive.
     */
    override fun invoke(oldState: ReviewMediaItem.State) = oldState.copy(
        progress = null,
        state = RequestState.Progress()
    )
}
