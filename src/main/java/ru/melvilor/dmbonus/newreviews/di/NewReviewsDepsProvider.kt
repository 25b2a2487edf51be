/*
 * Declares the two review interactors the reviews feature needs from outside, plus a Holder
 * through which an owner exposes them.
 */
package ru.melvilor.dmbonus.newreviews.di

import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor

interface NewReviewsDepsProvider {

    /**
     * ReviewInteractor is an import alias for ReviewsInteractor.
     */
    fun provideNewReviewInteractor(): ReviewInteractor

    fun provideReviewUpdatedInteractor(): ReviewUpdatedInteractor

    interface Holder {
        val newReviewsDepsProvider: NewReviewsDepsProvider
    }
}
