/*
 * Declares one method that takes a CabinetMainFragment to be injected.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main;

public interface CabinetMainFragment_GeneratedInjector {
  void injectCabinetMainFragment(CabinetMainFragment cabinetMainFragment);
}
