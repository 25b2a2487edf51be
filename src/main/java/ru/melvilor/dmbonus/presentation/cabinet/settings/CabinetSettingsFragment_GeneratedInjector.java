/*
 * Declares one void method that receives a CabinetSettingsFragment, for an injector to implement.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings;

public interface CabinetSettingsFragment_GeneratedInjector {
  void injectCabinetSettingsFragment(CabinetSettingsFragment cabinetSettingsFragment);
}
