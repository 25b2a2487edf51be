/*
 * Does the same forwarding as the image delete callback, but as a separate class, so a video
 * item's state goes unchanged to deleteMediaClicked.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem

/**
 * Reference to [MediaLoadDelegate.deleteMediaClicked] used when binding a video.
 */
internal class BindVideoDeleteMediaClicked(
    private val delegate: MediaLoadDelegate
) : (ReviewMediaItem.State) -> Unit {

    override fun invoke(state: ReviewMediaItem.State) {
        delegate.deleteMediaClicked(state)
    }
}
