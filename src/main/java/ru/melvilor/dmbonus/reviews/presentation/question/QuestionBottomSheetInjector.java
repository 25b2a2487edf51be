/*
 * Declares the call that injects dependencies into a QuestionBottomSheetFragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

public interface QuestionBottomSheetInjector {
    void injectBottomSheet(QuestionBottomSheetFragment fragment);
}
