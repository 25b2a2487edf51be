/*
 * Declares the hook that a CabinetEditChildFragment instance is passed to for receiving its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.edit;

public interface CabinetEditChildFragment_GeneratedInjector {
  void injectCabinetEditChildFragment(CabinetEditChildFragment cabinetEditChildFragment);
}
