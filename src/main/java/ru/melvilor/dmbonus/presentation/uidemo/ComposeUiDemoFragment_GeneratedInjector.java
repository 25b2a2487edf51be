/*
 * Declares the single method through which a ComposeUiDemoFragment instance receives its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

public interface ComposeUiDemoFragment_GeneratedInjector {
  void injectComposeUiDemoFragment(ComposeUiDemoFragment composeUiDemoFragment);
}
