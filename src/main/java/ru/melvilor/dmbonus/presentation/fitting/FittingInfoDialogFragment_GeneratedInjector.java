/*
 * Declares the one method through which a FittingInfoDialogFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.fitting;

public interface FittingInfoDialogFragment_GeneratedInjector {
  void injectFittingInfoDialogFragment(FittingInfoDialogFragment fittingInfoDialogFragment);
}
