/*
 * Declares one method that takes a CabinetAuthErrorFragment for dependency injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.error;

public interface CabinetAuthErrorFragment_GeneratedInjector {
  void injectCabinetAuthErrorFragment(CabinetAuthErrorFragment cabinetAuthErrorFragment);
}
