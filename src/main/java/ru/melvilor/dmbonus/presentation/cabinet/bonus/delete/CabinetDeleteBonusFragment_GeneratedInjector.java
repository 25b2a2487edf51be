/*
 * Declares the method a Dagger component implements to inject CabinetDeleteBonusFragment.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.delete;

public interface CabinetDeleteBonusFragment_GeneratedInjector {
  void injectCabinetDeleteBonusFragment(
      CabinetDeleteBonusFragment cabinetDeleteBonusFragment);
}
