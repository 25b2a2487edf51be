/*
 * Component contract cast from generatedComponent to inject dependencies into a
 * CabinetSettingsFragment on attach.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

public interface CabinetSettingsInjector {
    void inject(CabinetSettingsFragment cabinetSettingsFragment);
}
