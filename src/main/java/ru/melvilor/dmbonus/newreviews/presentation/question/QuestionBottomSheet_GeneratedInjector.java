/*
 * Declares the entry point that fills a QuestionBottomSheet's members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

public interface QuestionBottomSheet_GeneratedInjector {
  void injectQuestionBottomSheet(QuestionBottomSheet questionBottomSheet);
}
