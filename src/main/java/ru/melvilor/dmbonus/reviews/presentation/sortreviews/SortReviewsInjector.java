/*
 * Injection entry point the sort sheet base class calls through its component.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews;

public interface SortReviewsInjector {
    void injectSortReviews(SortReviewsBottomSheet bottomSheet);
}
