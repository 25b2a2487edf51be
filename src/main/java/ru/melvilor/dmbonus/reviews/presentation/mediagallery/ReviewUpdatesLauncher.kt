package ru.melvilor.dmbonus.reviews.presentation.mediagallery

/**
 * Collects review updates and passes each one to the gallery view model.
 */
internal class ReviewUpdatesLauncher(
	private val viewModel: MediaGalleryViewModel
) {
	/**
	 * This suspends until the update stream ends or the caller's coroutine is cancelled.
	 */
	suspend fun collectUpdates(): Nothing = viewModel.reviewUpdatedInteractor.observeState()
		.collect(viewModel::onReviewUpdated)
}
