/*
 * Declares the method through which an AllQuestionsFragment receives its injected members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion;

public interface AllQuestionsFragment_GeneratedInjector {
  void injectAllQuestionsFragment(AllQuestionsFragment allQuestionsFragment);
}
