/*
 * BonusHiltFragmentBase casts the generated Hilt component to this interface to inject
 * CabinetBonusFragment2.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

/*
 * Hilt injector for CabinetBonusFragment2.
 */
public interface BonusMainFragmentInjector{

    void injectMainFragment(CabinetBonusFragment2 cabinetBonusFragment2);
}
