/*
 * Declares the one method a component calls to fill a BrowserPageFragment's injected fields.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

public interface BrowserPageFragment_GeneratedInjector {
  void injectBrowserPageFragment(BrowserPageFragment browserPageFragment);
}
