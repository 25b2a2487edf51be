/*
 * Declares one method that a component calls to inject MyAnswersFragment's members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers;

public interface MyAnswersFragment_GeneratedInjector {
  void injectMyAnswersFragment(MyAnswersFragment myAnswersFragment);
}
