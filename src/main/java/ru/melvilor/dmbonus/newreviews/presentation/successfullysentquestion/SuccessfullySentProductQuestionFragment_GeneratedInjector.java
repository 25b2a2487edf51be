/*
 * Declares one method that accepts a SuccessfullySentProductQuestionFragment so its dependencies
 * can be injected into it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion;

public interface SuccessfullySentProductQuestionFragment_GeneratedInjector {
  void injectSuccessfullySentProductQuestionFragment(
      ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion.SuccessfullySentProductQuestionFragment successfullySentProductQuestionFragment);
}
