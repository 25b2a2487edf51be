/*
 * Holds a key string equal to CabinetOperationViewModel's fully qualified class name and an
 * abstract method typing that view model as a ViewModel. Private constructors keep both nested
 * classes from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation;

import androidx.lifecycle.ViewModel;

public final class CabinetOperationViewModel_HiltModules {
  private CabinetOperationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.bonus.operation.CabinetOperationViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetOperationViewModel viewModel);
  }
}
