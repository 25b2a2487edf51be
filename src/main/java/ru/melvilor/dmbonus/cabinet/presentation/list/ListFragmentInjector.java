/*
 * Injection point that fills in a CabinetAddressesFragment's dependencies.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list;

public interface ListFragmentInjector {
    void inject(CabinetAddressesFragment fragment);
}
