/*
 * Updates the item state after a failed preview upload: it clears the preview image, sets an error
 * state and sets progress to zero.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal object VideoPreviewErrorState : (State) -> State {
    override fun invoke(oldState: State) =
        oldState.copy(previewImage = null, requestState = RequestState.Error(), progress = 0L)
}
