/*
 * Declares the entry point that injects dependencies into the answers fragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers;

public interface AnswersInjector {
    void inject(MyAnswersFragment fragment);
}
