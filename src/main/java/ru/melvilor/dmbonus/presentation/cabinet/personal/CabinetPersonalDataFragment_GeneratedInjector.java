/*
 * Declares one void method that receives a CabinetPersonalDataFragment, for an injector to
 * implement.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal;

public interface CabinetPersonalDataFragment_GeneratedInjector {
  void injectCabinetPersonalDataFragment(CabinetPersonalDataFragment cabinetPersonalDataFragment);
}
