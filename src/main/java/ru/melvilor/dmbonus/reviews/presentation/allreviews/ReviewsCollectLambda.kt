package ru.melvilor.dmbonus.reviews.presentation.allreviews

class ReviewsCollectLambda(val viewModel: AllReviewsViewModel2) {
    // never returns: the updates flow is a shared flow
    suspend fun collect() {
        // Each update goes to viewModelCallback until the caller's coroutine is cancelled.
        viewModel.reviewUpdatedInteractor.observeState().collect(viewModel.viewModelCallback)
    }
}
