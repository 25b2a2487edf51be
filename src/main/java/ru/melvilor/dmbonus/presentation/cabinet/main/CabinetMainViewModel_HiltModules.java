/*
 * Groups two nested holders for CabinetMainViewModel. KeyModule returns the class's fully
 * qualified name as a string, and BindsModule pairs the class with ViewModel.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main;

import androidx.lifecycle.ViewModel;

public final class CabinetMainViewModel_HiltModules {
  private CabinetMainViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.main.CabinetMainViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CabinetMainViewModel vm);
  }
}
