/*
 * Hilt's generated component is cast to this interface so it can inject a BankCardFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

public interface BankCardInjector {
    void inject(BankCardFragment bankCardFragment);
}
