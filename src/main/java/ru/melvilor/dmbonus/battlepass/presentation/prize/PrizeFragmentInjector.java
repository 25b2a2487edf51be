/*
 * Injection entry point used by the prize base fragment for BattlePassPrizeFragment.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize;

public interface PrizeFragmentInjector {
  void inject(BattlePassPrizeFragment battlePassPrizeFragment);
}
