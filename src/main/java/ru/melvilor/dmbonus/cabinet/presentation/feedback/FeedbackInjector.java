/*
 * Hilt injection interface that fills dependencies into a FeedbackFragment instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

public interface FeedbackInjector {
    void inject(FeedbackFragment feedbackFragment);
}
