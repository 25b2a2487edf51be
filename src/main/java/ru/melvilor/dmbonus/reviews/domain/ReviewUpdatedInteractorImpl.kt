package ru.melvilor.dmbonus.reviews.domain

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor

/**
 * Passes a review updated on one screen (an estimate, an edit) to the review lists of the others
 * that observe it; one instance serves the whole app. An update sent while nobody observes is
 * dropped.
 */
class ReviewUpdatedInteractorImpl : ReviewUpdatedInteractor {
    private val updates = MutableSharedFlow<ReviewUpdatedInteractor.ReviewUpdate>(extraBufferCapacity = 1)

    override fun updateState(reviewUpdate: ReviewUpdatedInteractor.ReviewUpdate) {
        updates.tryEmit(reviewUpdate)
    }

    override fun observeState(): SharedFlow<ReviewUpdatedInteractor.ReviewUpdate> = updates.asSharedFlow()
}
