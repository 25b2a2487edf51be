/*
 * Declares the single method an injector calls to supply a SelectLocationFragment's dependencies.
 */
package ru.melvilor.dmbonus.presentation.selectlocation;

public interface SelectLocationFragment_GeneratedInjector {
  void injectSelectLocationFragment(SelectLocationFragment selectLocationFragment);
}
