/*
 * Declares one method that accepts a SortReviewsBottomSheet so its dependencies can be injected
 * into it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews;

public interface SortReviewsBottomSheet_GeneratedInjector {
  void injectSortReviewsBottomSheet(ru.melvilor.dmbonus.newreviews.presentation.sortreviews.SortReviewsBottomSheet sortReviewsBottomSheet);
}
