/*
 * Groups two nested holders for CabinetBonusViewModel: BindsModule declares an abstract method
 * taking it as a ViewModel, and KeyModule returns its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

import androidx.lifecycle.ViewModel;

public final class CabinetBonusViewModel_HiltModules {
  private CabinetBonusViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetBonusViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.bonus.main.CabinetBonusViewModel";
    }
  }
}
