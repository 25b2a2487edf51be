/*
 * Groups two nested holders for CabinetLandingViewModel. KeyModule returns the class's fully
 * qualified name as a string, and BindsModule pairs the class with the ViewModel type.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing;

import androidx.lifecycle.ViewModel;

public final class CabinetLandingViewModel_HiltModules {
  private CabinetLandingViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.landing.CabinetLandingViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CabinetLandingViewModel vm);
  }
}
