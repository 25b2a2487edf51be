/*
 * Injection point that fills in a ReviewsPublishedFragment's dependencies.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public interface ReviewsDetailInjector {
    void inject(ReviewsPublishedFragment fragment);
}
