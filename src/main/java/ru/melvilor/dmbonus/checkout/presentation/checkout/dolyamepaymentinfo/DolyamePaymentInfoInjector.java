/*
 * Contract the Hilt component implements to inject a DolyamePaymentInfoFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

public interface DolyamePaymentInfoInjector {
    void inject(DolyamePaymentInfoFragment dolyamePaymentInfoFragment);
}
