package ru.melvilor.dmbonus.bonus.presentation.operation;

// Injection entry point for the card operation dialog.
public interface OperationDialogInjector {
  /**
   * Each dialog instance reaches this once, because the base class guards the call with its
   * injected flag.
   */
  void inject(ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardOperationFragment bonusCardOperationFragment);
}
