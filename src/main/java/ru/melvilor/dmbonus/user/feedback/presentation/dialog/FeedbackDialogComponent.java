/*
 * Injection entry point that the dialog base fragment casts its component to.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog;

public interface FeedbackDialogComponent {
    void injectDialogFragment(UserFeedbackDialog userFeedbackDialog);
}
