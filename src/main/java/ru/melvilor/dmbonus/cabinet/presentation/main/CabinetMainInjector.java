/*
 * Injection point that fills in a CabinetMainFragment's dependencies.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

public interface CabinetMainInjector {
    void inject(CabinetMainFragment fragment);
}
