/*
 * Injection entry point the bottom sheet base class calls through its component.
 */
package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet;

public interface ReviewBottomSheetInjector {
    void injectReviewBottomSheet(WriteReviewBottomSheet sheet);
}
