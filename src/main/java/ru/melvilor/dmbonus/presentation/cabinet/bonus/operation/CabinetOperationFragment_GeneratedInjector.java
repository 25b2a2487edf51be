/*
 * Declares the hook that a CabinetOperationFragment instance is passed to for receiving its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation;

public interface CabinetOperationFragment_GeneratedInjector {
  void injectCabinetOperationFragment(CabinetOperationFragment cabinetOperationFragment);
}
