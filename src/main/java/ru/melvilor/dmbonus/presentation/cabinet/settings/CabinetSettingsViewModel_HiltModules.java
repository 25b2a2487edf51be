/*
 * Groups two uninstantiable holders for CabinetSettingsViewModel: an abstract method that types it
 * as a ViewModel, and a method that returns its fully qualified class name as a key.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings;

import androidx.lifecycle.ViewModel;

public final class CabinetSettingsViewModel_HiltModules {
  private CabinetSettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.settings.CabinetSettingsViewModel";
    }
  }
}
