/*
 * Injection point that fills in a ReviewsContainerFragment's dependencies.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public interface ReviewsListInjector {
    void inject(ReviewsContainerFragment fragment);
}
