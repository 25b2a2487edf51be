/*
 * Declares the one method a component calls to fill a BoxSelectionFragment's injected fields.
 */
package ru.melvilor.dmbonus.presentation.boxselection;

public interface BoxSelectionFragment_GeneratedInjector {
  void injectBoxSelectionFragment(BoxSelectionFragment boxSelectionFragment);
}
