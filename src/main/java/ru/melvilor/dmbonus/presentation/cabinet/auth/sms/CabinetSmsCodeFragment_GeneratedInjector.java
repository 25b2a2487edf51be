/*
 * Declares a single method for filling a CabinetSmsCodeFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms;

public interface CabinetSmsCodeFragment_GeneratedInjector {
  void injectCabinetSmsCodeFragment(CabinetSmsCodeFragment cabinetSmsCodeFragment);
}
