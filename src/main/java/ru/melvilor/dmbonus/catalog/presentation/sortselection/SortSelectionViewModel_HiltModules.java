/*
 * Groups two holders for SortSelectionViewModel: a string key, and an abstract binding of the
 * ViewModel to the ViewModel base type.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import androidx.lifecycle.ViewModel;

public final class SortSelectionViewModel_HiltModules {

  private SortSelectionViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The key equals the ViewModel's fully qualified class name.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SortSelectionViewModel vm);
  }
}
