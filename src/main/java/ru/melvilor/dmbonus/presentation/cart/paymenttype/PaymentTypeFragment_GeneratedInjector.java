/*
 * Declares the single method through which a PaymentTypeFragment receives its injected members.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype;

public interface PaymentTypeFragment_GeneratedInjector {
  void injectPaymentTypeFragment(PaymentTypeFragment paymentTypeFragment);
}
