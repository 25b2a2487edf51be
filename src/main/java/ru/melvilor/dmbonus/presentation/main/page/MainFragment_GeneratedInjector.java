/*
 * Declares the single hook through which a MainFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.main.page;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
