/*
 * Holds a key string equal to CabinetEditChildViewModel's fully qualified class name and an
 * abstract method typing that view model as a ViewModel. Private constructors keep both nested
 * classes from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.edit;

import androidx.lifecycle.ViewModel;

public final class CabinetEditChildViewModel_HiltModules {
  private CabinetEditChildViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.children.edit.CabinetEditChildViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetEditChildViewModel viewModel);
  }
}
