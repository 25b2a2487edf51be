/*
 * Declares a single method for filling a CabinetBonusAddFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add;

public interface CabinetBonusAddFragment_GeneratedInjector {
  void injectCabinetBonusAddFragment(CabinetBonusAddFragment cabinetBonusAddFragment);
}
