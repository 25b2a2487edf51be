/*
 * Declares the one method a component calls to fill a CabinetAddressesFragment's injected fields.
 */
package ru.melvilor.dmbonus.presentation.cabinet.address.list;

public interface CabinetAddressesFragment_GeneratedInjector {
  void injectCabinetAddressesFragment(CabinetAddressesFragment cabinetAddressesFragment);
}
