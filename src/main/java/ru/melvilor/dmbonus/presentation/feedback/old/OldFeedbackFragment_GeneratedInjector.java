/*
 * Declares the one method through which an OldFeedbackFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.feedback.old;

public interface OldFeedbackFragment_GeneratedInjector {
  void injectOldFeedbackFragment(OldFeedbackFragment oldFeedbackFragment);
}
