/*
 * BonusHiltFragmentBaseAlt casts the generated component to this interface to inject
 * CabinetBonusFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

/*
 * Hilt injector for CabinetBonusFragment.
 */
public interface BonusFragmentInjector{

    void injectSheetFragment(CabinetBonusFragment cabinetBonusFragment);
}
