/*
 * Declares a single method for filling a CabinetBankCardsFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bankcard;

public interface CabinetBankCardsFragment_GeneratedInjector {
  void injectCabinetBankCardsFragment(CabinetBankCardsFragment cabinetBankCardsFragment);
}
