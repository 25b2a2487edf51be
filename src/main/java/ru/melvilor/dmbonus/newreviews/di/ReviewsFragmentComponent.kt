/*
 * Contract for injecting AllReviewsFragment; its Factory builds the component from a
 * FeatureReviewsDepsProvider, which must exist before injection.
 */
package ru.melvilor.dmbonus.newreviews.di

import ru.melvilor.dmbonus.newreviews.presentation.allreviews.AllReviewsFragment

interface ReviewsFragmentComponent {

    fun inject(fragment: AllReviewsFragment)

    interface Factory {
        fun create(
            featureReviewsDepsProvider: FeatureReviewsDepsProvider
        ): ReviewsFragmentComponent
    }
}
