package ru.melvilor.dmbonus.cabinet.presentation.reviews

/**
 * Collects the reviews updated elsewhere (an estimate, an edit) into the published list for as
 * long as the view model's scope lives.
 */
@Suppress("FunctionName")
internal suspend fun ReviewsFlowCollectLoop(viewModel: PublishedReviewsViewModel) {
    viewModel.reviewUpdatedInteractor.observeState().collect(viewModel.reviewUpdatedCollector)
}
