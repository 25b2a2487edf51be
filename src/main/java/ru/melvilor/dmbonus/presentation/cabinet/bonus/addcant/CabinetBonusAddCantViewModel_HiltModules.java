/*
 * Groups two nested holders for CabinetBonusAddCantViewModel: BindsModule declares an abstract
 * method taking it as a ViewModel, and KeyModule returns its fully qualified class name as a key.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant;

import androidx.lifecycle.ViewModel;

public final class CabinetBonusAddCantViewModel_HiltModules {
  private CabinetBonusAddCantViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetBonusAddCantViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant.CabinetBonusAddCantViewModel";
    }
  }
}
