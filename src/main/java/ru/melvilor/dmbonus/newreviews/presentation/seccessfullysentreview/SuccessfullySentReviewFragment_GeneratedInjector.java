/*
 * Declares the hook through which a SuccessfullySentReviewFragment instance receives its injected
 * members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview;

public interface SuccessfullySentReviewFragment_GeneratedInjector {
  void injectSuccessfullySentReviewFragment(final SuccessfullySentReviewFragment fragment);
}
