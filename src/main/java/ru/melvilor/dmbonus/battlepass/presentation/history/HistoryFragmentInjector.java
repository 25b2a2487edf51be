/*
 * Injection entry point that the history dialog base uses to fill in a BattlePassHistoryFragment.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history;

public interface HistoryFragmentInjector {
  void inject(BattlePassHistoryFragment battlePassHistoryFragment);
}
