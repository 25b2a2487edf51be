/*
 * Injection entry point the fragment base class calls through its component.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview;

public interface SuccessfullySentReviewInjector {
    void injectSuccessfullySentReview(SuccessfullySentReviewFragment fragment);
}
