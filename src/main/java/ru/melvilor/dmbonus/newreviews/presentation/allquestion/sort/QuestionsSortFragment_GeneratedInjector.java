/*
 * Declares the method through which a QuestionsSortFragment receives its injected members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort;

public interface QuestionsSortFragment_GeneratedInjector {
  void injectQuestionsSortFragment(QuestionsSortFragment questionsSortFragment);
}
