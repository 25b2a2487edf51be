package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem

class MediaStateFunction(private val receiver: ReviewMediaDelegate) : (ReviewMediaItem.State) -> Unit {
    /**
     * Lets deleteMediaClicked be passed where a function of the item state is expected.
     */
    override operator fun invoke(it: ReviewMediaItem.State) = receiver.deleteMediaClicked(it)
}
