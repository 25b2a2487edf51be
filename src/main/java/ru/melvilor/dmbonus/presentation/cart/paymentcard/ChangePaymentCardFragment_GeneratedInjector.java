/*
 * Declares the single method through which a ChangePaymentCardFragment receives its injected
 * members.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard;

public interface ChangePaymentCardFragment_GeneratedInjector {
  void injectChangePaymentCardFragment(ChangePaymentCardFragment changePaymentCardFragment);
}
