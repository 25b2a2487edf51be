package ru.melvilor.dmbonus.newreviews.di

import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor
import ru.melvilor.dmbonus.domain.review3.ReviewUpdatedInteractor

/**
 * Supplies the review interactors; FeatureReviewsDepsProvider inherits both.
 */
interface NewReviewsDepsProvider {

    fun provideNewReviewInteractor(): ReviewInteractor

    fun provideReviewUpdatedInteractor(): ReviewUpdatedInteractor

    interface Holder {
        val newReviewsDepsProvider: NewReviewsDepsProvider
    }
}
