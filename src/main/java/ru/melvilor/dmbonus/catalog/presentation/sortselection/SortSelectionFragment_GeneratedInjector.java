/*
 * Implemented by the fragment's component to fill a SortSelectionFragment's injected fields.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

public interface SortSelectionFragment_GeneratedInjector {
  void injectSortSelectionFragment(SortSelectionFragment sortSelectionFragment);
}
