/*
 * Declares the one method through which a CabinetBindBonusCardStatusFragment receives its injected
 * members.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.status;

public interface CabinetBindBonusCardStatusFragment_GeneratedInjector {
  void injectCabinetBindBonusCardStatusFragment(
      CabinetBindBonusCardStatusFragment cabinetBindBonusCardStatusFragment);
}
