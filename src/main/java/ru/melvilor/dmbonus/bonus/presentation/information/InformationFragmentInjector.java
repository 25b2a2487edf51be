package ru.melvilor.dmbonus.bonus.presentation.information;

// Injection entry point for the card information fragment.
public interface InformationFragmentInjector {
  /**
   * Each fragment instance reaches this once, because the base class guards the call with its
   * injected flag.
   */
  void inject(ru.melvilor.dmbonus.bonus.presentation.information.BonusCardInformationFragment bonusCardInformationFragment);
}
