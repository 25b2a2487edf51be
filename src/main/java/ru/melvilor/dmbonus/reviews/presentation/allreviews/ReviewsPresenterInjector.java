/*
 * Injection entry point for AllReviewsFragment; HiltFragmentBase casts its component to this type
 * on attach.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

public interface ReviewsPresenterInjector {
    void inject(AllReviewsFragment fragment);
}
