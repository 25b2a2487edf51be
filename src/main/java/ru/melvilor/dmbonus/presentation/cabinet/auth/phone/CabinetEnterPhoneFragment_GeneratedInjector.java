/*
 * Declares one method that takes a CabinetEnterPhoneFragment for dependency injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.phone;

public interface CabinetEnterPhoneFragment_GeneratedInjector {
  void injectCabinetEnterPhoneFragment(CabinetEnterPhoneFragment cabinetEnterPhoneFragment);
}
