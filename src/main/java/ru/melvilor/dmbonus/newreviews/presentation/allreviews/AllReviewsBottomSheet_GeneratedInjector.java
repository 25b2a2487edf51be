/*
 * Declares one injection entry point that accepts an AllReviewsBottomSheet fragment.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

public interface AllReviewsBottomSheet_GeneratedInjector {
  void injectAllReviewsBottomSheet(AllReviewsBottomSheet fragment);
}
