/*
 * Declares the single call that injects members into a UikitIconsTestFragment instance.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons;

public interface UikitIconsTestFragment_GeneratedInjector {
  void injectUikitIconsTestFragment(UikitIconsTestFragment uikitIconsTestFragment);
}
