/*
 * Declares the one method through which a CabinetBonusCardForkFragment receives its injected
 * members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.fork;

public interface CabinetBonusCardForkFragment_GeneratedInjector {
  void injectCabinetBonusCardForkFragment(
      CabinetBonusCardForkFragment cabinetBonusCardForkFragment);
}
