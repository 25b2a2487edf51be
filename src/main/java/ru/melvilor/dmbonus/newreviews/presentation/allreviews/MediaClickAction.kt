/*
 * Forwards the state of a clicked media item to the view model, typed as a single-argument
 * function.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem

internal class MediaClickAction(
    private val viewModel: AllReviewsViewModel
) : (NewReviewsMediaRecyclerItem.State) -> Unit {
    override fun invoke(p1: NewReviewsMediaRecyclerItem.State) = viewModel.onMediaClick(p1)
}
