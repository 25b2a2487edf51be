/*
 * Declares the one method through which a BonusQuestFragment's injected members are filled.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main;

public interface BonusQuestFragment_GeneratedInjector {
  void injectBonusQuestFragment(BonusQuestFragment bonusQuestFragment);
}
