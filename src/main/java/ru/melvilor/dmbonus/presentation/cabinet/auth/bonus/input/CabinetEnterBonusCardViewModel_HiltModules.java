/*
 * Groups two nested holders for CabinetEnterBonusCardViewModel: an abstract binding that exposes
 * it as a plain ViewModel, and a key holder that returns its fully qualified class name as a
 * string. Private constructors stop all three classes from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input;

import androidx.lifecycle.ViewModel;

public final class CabinetEnterBonusCardViewModel_HiltModules {
  private CabinetEnterBonusCardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetEnterBonusCardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input.CabinetEnterBonusCardViewModel";
    }
  }
}
