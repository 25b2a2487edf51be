/*
 * Declares the one method through which a BonusBoxesFragment's injected members are filled.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes;

public interface BonusBoxesFragment_GeneratedInjector {
  void injectBonusBoxesFragment(BonusBoxesFragment bonusBoxesFragment);
}
