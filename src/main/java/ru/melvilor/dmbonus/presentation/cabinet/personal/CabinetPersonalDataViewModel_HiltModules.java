/*
 * Holds two uninstantiable classes for CabinetPersonalDataViewModel. BindsModule declares an
 * abstract method that types the view model as a ViewModel, and KeyModule returns its fully
 * qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal;

import androidx.lifecycle.ViewModel;

public final class CabinetPersonalDataViewModel_HiltModules {
  private CabinetPersonalDataViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetPersonalDataViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.personal.CabinetPersonalDataViewModel";
    }
  }
}
