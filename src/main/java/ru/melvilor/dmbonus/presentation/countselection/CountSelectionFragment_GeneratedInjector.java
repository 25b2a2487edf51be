/*
 * One-method callback a component uses to inject a CountSelectionFragment's members.
 */
package ru.melvilor.dmbonus.presentation.countselection;

public interface CountSelectionFragment_GeneratedInjector {
  void injectCountSelectionFragment(CountSelectionFragment countSelectionFragment);
}
