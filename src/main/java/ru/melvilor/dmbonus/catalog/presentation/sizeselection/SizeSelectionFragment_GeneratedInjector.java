/*
 * Declares the one method a component implements to inject a SizeSelectionFragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

public interface SizeSelectionFragment_GeneratedInjector {
  void injectSizeSelectionFragment(SizeSelectionFragment sizeSelectionFragment);
}
