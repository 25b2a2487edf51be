/*
 * Declares the one call that fills the injected members of an ExpressConditionsDialogFragment.
 */
package ru.melvilor.dmbonus.presentation.expressconditions;

public interface ExpressConditionsDialogFragment_GeneratedInjector {
  void injectExpressConditionsDialogFragment(
      ExpressConditionsDialogFragment expressConditionsDialogFragment);
}
