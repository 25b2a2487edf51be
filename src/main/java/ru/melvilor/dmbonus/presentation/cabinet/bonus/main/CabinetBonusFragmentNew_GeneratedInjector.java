/*
 * Declares the method a Dagger component implements to inject CabinetBonusFragmentNew.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

public interface CabinetBonusFragmentNew_GeneratedInjector {
  void injectCabinetBonusFragmentNew(CabinetBonusFragmentNew cabinetBonusFragmentNew);
}
