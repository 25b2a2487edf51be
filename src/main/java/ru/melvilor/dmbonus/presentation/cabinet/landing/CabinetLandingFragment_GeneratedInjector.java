/*
 * Declares one method that takes a CabinetLandingFragment to be injected.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing;

public interface CabinetLandingFragment_GeneratedInjector {
  void injectCabinetLandingFragment(CabinetLandingFragment cabinetLandingFragment);
}
