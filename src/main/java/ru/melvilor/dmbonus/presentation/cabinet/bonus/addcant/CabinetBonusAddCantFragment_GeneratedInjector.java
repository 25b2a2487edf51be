/*
 * Declares the method a Dagger component implements to inject CabinetBonusAddCantFragment.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant;

public interface CabinetBonusAddCantFragment_GeneratedInjector {
  void injectCabinetBonusAddCantFragment(
      CabinetBonusAddCantFragment cabinetBonusAddCantFragment);
}
