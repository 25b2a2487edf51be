package ru.melvilor.dmbonus.bonus.presentation.delete;

// Injection entry point for the card delete fragment.
public interface DeleteFragmentInjector {
  /**
   * Each fragment instance reaches this once, because the base class guards the call with its
   * injected flag.
   */
  void inject(ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteFragment bonusCardDeleteFragment);
}
