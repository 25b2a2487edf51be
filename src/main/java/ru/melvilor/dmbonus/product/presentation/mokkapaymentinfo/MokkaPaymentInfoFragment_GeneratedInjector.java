/*
 * Declares the one method that injects dependencies into a MokkaPaymentInfoFragment.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

public interface MokkaPaymentInfoFragment_GeneratedInjector {
  void injectMokkaPaymentInfoFragment(MokkaPaymentInfoFragment mokkaPaymentInfoFragment);
}
