/*
 * Injection entry point that the base fragment calls after casting its component to this
 * interface.
 */
package ru.melvilor.dmbonus.cancelconfirmation;

public interface CancelConfirmationInjector {
    void inject(CancelConfirmationFragment cancelConfirmationFragment);
}
