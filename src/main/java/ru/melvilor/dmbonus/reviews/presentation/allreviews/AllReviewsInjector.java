/*
 * Injection entry point for an AllReviewsBottomSheet; HiltBottomSheetBase casts its component to
 * this type on attach.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

public interface AllReviewsInjector {
    void inject(AllReviewsBottomSheet fragment);
}
