/*
 * Declares a shared channel for review changes. updateState publishes a ReviewUpdate, and
 * observeState gives those updates out as a SharedFlow. One carries a single estimated review,
 * while All carries the whole Reviews set as well.
 */
package ru.melvilor.dmbonus.reviews_api.domain

import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import kotlinx.coroutines.flow.SharedFlow

interface ReviewUpdatedInteractor {
    sealed interface ReviewUpdate {
        val estimatedReview: Review?
        data class One(override val estimatedReview: Review) : ReviewUpdate
        data class All(override val estimatedReview: Review?, val reviews: Reviews) : ReviewUpdate
    }

    fun updateState(reviewUpdate: ReviewUpdate)
    fun observeState(): SharedFlow<ReviewUpdate>
}
