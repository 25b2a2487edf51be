/*
 * Injection entry point that the container base fragment casts its component to.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container;

public interface FeedbackContainerComponent {
    void injectContainerFragment(FeedbackContainerFragment feedbackContainerFragment);
}
