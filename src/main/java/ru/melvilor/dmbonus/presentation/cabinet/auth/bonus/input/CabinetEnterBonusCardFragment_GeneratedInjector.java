/*
 * Declares the one method through which a CabinetEnterBonusCardFragment receives its injected
 * members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input;

public interface CabinetEnterBonusCardFragment_GeneratedInjector {
  void injectCabinetEnterBonusCardFragment(CabinetEnterBonusCardFragment cabinetEnterBonusCardFragment);
}
