/*
 * Adapts the view model's onMediaClick into a function that takes a media item's State.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem

private class MediaClickHandler(
    private val receiver: AllReviewsViewModel
) : Function1<NewReviewsMediaRecyclerItem.State, Unit> {
    /**
     * Passes the State on unchanged to onMediaClick.
     */
    override fun invoke(p1: NewReviewsMediaRecyclerItem.State) {
        receiver.onMediaClick(p1)
    }
}
