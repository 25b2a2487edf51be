/*
 * Injection entry point: HiltBonusOperationDialog casts its component to this type and passes
 * itself on first attach.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

public interface FragmentInjector {
  void injectFragment(OperationFragment fragment);
}
