/*
 * Holds a key string equal to CabinetChildrenViewModel's fully qualified class name and an
 * abstract method typing that view model as a ViewModel. Private constructors keep both nested
 * classes from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list;

import androidx.lifecycle.ViewModel;

public final class CabinetChildrenViewModel_HiltModules {
  private CabinetChildrenViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.children.list.CabinetChildrenViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetChildrenViewModel viewModel);
  }
}
