/*
 * Injection entry point that fills CheckoutFragment's dependencies from the component.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

public interface CheckoutInjector {
    void inject(CheckoutFragment fragment);
}
