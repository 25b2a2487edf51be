/*
 * Passes the state of a tapped media item from the screen state straight to
 * QuestionViewModel.onPhotoClick, unchanged.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem

internal class UpdateStatePhotoClick(private val viewModel: QuestionViewModel) : (NewReviewsMediaRecyclerItem.State) -> Unit {
    override fun invoke(p: NewReviewsMediaRecyclerItem.State) {
        viewModel.onPhotoClick(p)
    }
}
