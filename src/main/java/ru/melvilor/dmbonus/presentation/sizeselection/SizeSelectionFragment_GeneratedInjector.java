/*
 * Declares the single method through which a SizeSelectionFragment receives its injected fields.
 */
package ru.melvilor.dmbonus.presentation.sizeselection;

public interface SizeSelectionFragment_GeneratedInjector {
  void injectSizeSelectionFragment(SizeSelectionFragment sizeSelectionFragment);
}
