/*
 * Declares the hook that injects a BonusSelectFragment's dependencies.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select;

public interface BonusSelectInjector {
  void inject(BonusSelectFragment bonusSelectFragment);
}
