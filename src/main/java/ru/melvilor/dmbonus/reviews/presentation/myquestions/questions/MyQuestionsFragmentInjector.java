/*
 * Declares the single call that injects dependencies into a MyQuestionsFragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions;

public interface MyQuestionsFragmentInjector {
    void injectMyQuestionsFragment(MyQuestionsFragment fragment);
}
