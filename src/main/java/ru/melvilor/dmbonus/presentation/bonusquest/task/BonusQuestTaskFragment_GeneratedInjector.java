/*
 * Declares the one method through which a BonusQuestTaskFragment's injected members are filled.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task;

public interface BonusQuestTaskFragment_GeneratedInjector {
  void injectBonusQuestTaskFragment(BonusQuestTaskFragment bonusQuestTaskFragment);
}
