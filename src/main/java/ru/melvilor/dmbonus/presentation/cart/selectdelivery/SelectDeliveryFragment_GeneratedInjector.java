/*
 * Declares the hook that injects dependencies into a SelectDeliveryFragment instance.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

public interface SelectDeliveryFragment_GeneratedInjector {
  void injectSelectDeliveryFragment(SelectDeliveryFragment selectDeliveryFragment);
}
