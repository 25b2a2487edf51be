/*
 * The contract a component implements to inject VantaPaymentInfoFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo;

public interface VantaPaymentInfoInjector {
    void inject(VantaPaymentInfoFragment fragment);
}
