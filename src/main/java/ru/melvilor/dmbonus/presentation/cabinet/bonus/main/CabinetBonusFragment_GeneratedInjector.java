/*
 * Declares the method a Dagger component implements to inject CabinetBonusFragment.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

public interface CabinetBonusFragment_GeneratedInjector {
  void injectCabinetBonusFragment(CabinetBonusFragment cabinetBonusFragment);
}
