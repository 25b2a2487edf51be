/*
 * Lets a component inject dependencies into a DolyamePaymentInfoFragment through one method.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment;

public interface DolyamePaymentInfoFragment_GeneratedInjector {
  void injectDolyamePaymentInfoFragment(DolyamePaymentInfoFragment dolyamePaymentInfoFragment);
}
