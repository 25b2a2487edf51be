/*
 * Declares one method that receives a CabinetMyOrdersFragment for injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

public interface CabinetMyOrdersFragment_GeneratedInjector {
  void injectCabinetMyOrdersFragment(CabinetMyOrdersFragment cabinetMyOrdersFragment);
}
