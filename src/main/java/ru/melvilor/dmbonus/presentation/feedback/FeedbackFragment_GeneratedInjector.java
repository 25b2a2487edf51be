/*
 * Declares a single void method that accepts a FeedbackFragment instance.
 */
package ru.melvilor.dmbonus.presentation.feedback;

public interface FeedbackFragment_GeneratedInjector {

    void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
