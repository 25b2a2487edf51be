/*
 * Declares the hook that injects an AuthConfirmCodeFragment's dependencies.
 */
package ru.melvilor.dmbonus.authorization.presentation.code;

public interface CodeFragmentInjector {
  void inject(AuthConfirmCodeFragment authConfirmCodeFragment);
}
