/*
 * Declares the hook through which a ReviewBottomSheet instance receives its injected members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet;

public interface ReviewBottomSheet_GeneratedInjector {
  void injectReviewBottomSheet(final ReviewBottomSheet bottomSheet);
}
