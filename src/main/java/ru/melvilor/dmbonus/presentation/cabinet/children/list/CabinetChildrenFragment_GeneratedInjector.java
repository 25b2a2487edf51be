/*
 * Declares the hook that a CabinetChildrenFragment instance is passed to for receiving its
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list;

public interface CabinetChildrenFragment_GeneratedInjector {
  void injectCabinetChildrenFragment(CabinetChildrenFragment cabinetChildrenFragment);
}
