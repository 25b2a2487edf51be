/*
 * Declares the single method through which a UiDemoFragment instance receives its dependencies.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

public interface UiDemoFragment_GeneratedInjector {
  void injectUiDemoFragment(UiDemoFragment uiDemoFragment);
}
