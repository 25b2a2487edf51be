/*
 * Injector that the Hilt base class casts its component to for injecting SettingsFragment.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectFragment(SettingsFragment fragment);
}
