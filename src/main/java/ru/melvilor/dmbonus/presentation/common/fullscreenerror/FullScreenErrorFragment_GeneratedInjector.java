/*
 * Single callback a component uses to inject a FullScreenErrorFragment's members.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror;

public interface FullScreenErrorFragment_GeneratedInjector {
  void injectFullScreenErrorFragment(FullScreenErrorFragment fullScreenErrorFragment);
}
