package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

/**
 * Injection entry point that fills BankSelectionPaymentFragment's dependencies.
 */
public interface BankSelectionInjector {
    void inject(BankSelectionPaymentFragment fragment);
}
