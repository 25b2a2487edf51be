/*
 * Declares the call that injects dependencies into a ReviewQuestionFragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

public interface QuestionFragmentInjector {
    void injectQuestion(ReviewQuestionFragment fragment);
}
