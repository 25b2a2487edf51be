/*
 * Injection point that fills in a PendingReviewsFragment's dependencies.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public interface ReviewsFragmentInjector {
    void inject(PendingReviewsFragment fragment);
}
