/*
 * The contract a component implements to inject MokkaPaymentInfoFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo;

public interface MokkaPaymentInfoInjector {
    void inject(MokkaPaymentInfoFragment fragment);
}
