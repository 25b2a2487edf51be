/*
 * Groups two holders for SortSelectionViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide() returns a constant string naming the class; private
 * constructors keep both uninstantiable.
 */
package ru.melvilor.dmbonus.presentation.sortselection;

import androidx.lifecycle.ViewModel;

public final class SortSelectionViewModel_HiltModules {
  private SortSelectionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SortSelectionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.sortselection.SortSelectionViewModel";
    }
  }
}
