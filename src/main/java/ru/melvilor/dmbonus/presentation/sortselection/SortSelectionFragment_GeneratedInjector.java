/*
 * Declares the single method through which a SortSelectionFragment receives its injected fields.
 */
package ru.melvilor.dmbonus.presentation.sortselection;

public interface SortSelectionFragment_GeneratedInjector {
  void injectSortSelectionFragment(SortSelectionFragment sortSelectionFragment);
}
