/*
 * Declares one method that injects dependencies into a given BoxSelectionFragment.
 */
package ru.melvilor.dmbonus.product.presentation.boxselection;

public interface BoxSelectionFragment_GeneratedInjector {
  void injectBoxSelectionFragment(BoxSelectionFragment boxSelectionFragment);
}
