/*
 * Declares the hook that injects a ConfirmCallFragment's dependencies.
 */
package ru.melvilor.dmbonus.authorization.presentation.call;

public interface CallFragmentInjector {
  void inject(ConfirmCallFragment confirmCallFragment);
}
