/*
 * Declares the one method through which a FeedbackBottomSheetFragment instance receives its
 * injected dependencies.
 */
package ru.melvilor.dmbonus.presentation.feedback.old;

public interface FeedbackBottomSheetFragment_GeneratedInjector {
  void injectFeedbackBottomSheetFragment(
      FeedbackBottomSheetFragment feedbackBottomSheetFragment);
}
