/*
 * Adapts the delegate into a (State) -> Unit callback, and each invocation passes the clicked
 * item's state unchanged to deleteMediaClicked.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem

/**
 * Reference to [MediaLoadDelegate.deleteMediaClicked] used when binding an image.
 */
internal class BindImageDeleteMediaClicked(
    private val delegate: MediaLoadDelegate
) : (ReviewMediaItem.State) -> Unit {

    override fun invoke(state: ReviewMediaItem.State) {
        delegate.deleteMediaClicked(state)
    }
}
