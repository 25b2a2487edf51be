/*
 * Declares one method that a component calls to inject MyQuestionsAndAnswersContainerFragment's
 * members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container;

public interface MyQuestionsAndAnswersContainerFragment_GeneratedInjector {
  void injectMyQuestionsAndAnswersContainerFragment(
      MyQuestionsAndAnswersContainerFragment myQuestionsAndAnswersContainerFragment);
}
