/*
 * Injection entry point the question base class calls through its component.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion;

public interface SuccessfullySentQuestionInjector {
    void injectSuccessfullySentQuestion(SuccessfullySentQuestionFragment fragment);
}
