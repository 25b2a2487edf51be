/*
 * Contract that the Hilt-generated component is cast to so that it can inject a
 * FiltersSecondFragment.
 */
package ru.melvilor.dmbonus.filters2.presentation;

public interface FragmentInjector {
  void inject(FiltersSecondFragment fragment);
}
