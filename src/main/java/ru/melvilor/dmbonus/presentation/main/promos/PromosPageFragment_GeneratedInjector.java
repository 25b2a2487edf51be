/*
 * Declares one method taking a PromosPageFragment whose dependencies are injected.
 */
package ru.melvilor.dmbonus.presentation.main.promos;

public interface PromosPageFragment_GeneratedInjector {
  void injectPromosPageFragment(PromosPageFragment promosPageFragment);
}
