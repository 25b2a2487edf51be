/*
 * Declares one method that a component calls to inject MyQuestionsFragment's members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions;

public interface MyQuestionsFragment_GeneratedInjector {
  void injectMyQuestionsFragment(MyQuestionsFragment myQuestionsFragment);
}
