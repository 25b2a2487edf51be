package ru.melvilor.dmbonus.bonus.presentation.disallow;

// Injection entry point for the card add disallow fragment.
public interface DisallowFragmentInjector {
  /**
   * Each fragment instance reaches this once, because the base class guards the call with its
   * injected flag.
   */
  void inject(ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowFragment bonusCardAddDisallowFragment);
}
