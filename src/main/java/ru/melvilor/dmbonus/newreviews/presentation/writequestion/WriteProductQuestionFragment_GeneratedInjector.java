/*
 * Declares one method that accepts a WriteProductQuestionFragment so its dependencies can be
 * injected into it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion;

public interface WriteProductQuestionFragment_GeneratedInjector {
  void injectWriteProductQuestionFragment(
      ru.melvilor.dmbonus.newreviews.presentation.writequestion.WriteProductQuestionFragment writeProductQuestionFragment);
}
