/*
 * Declares the entry point that fills a QuestionFragment's members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

public interface QuestionFragment_GeneratedInjector {
  void injectQuestionFragment(QuestionFragment questionFragment);
}
