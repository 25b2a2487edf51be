/*
 * Declares the one call that fills the injected members of a SelectExpressDeliveryFragment.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

public interface SelectExpressDeliveryFragment_GeneratedInjector {
  void injectSelectExpressDeliveryFragment(
      SelectExpressDeliveryFragment selectExpressDeliveryFragment);
}
