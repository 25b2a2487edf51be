/*
 * Holds two nested classes for RootCatalogViewModel. BindsModule declares the view model as a
 * ViewModel, and KeyModule returns the view model's fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog;

import androidx.lifecycle.ViewModel;

public final class RootCatalogViewModel_HiltModules {
  /**
   * The private constructor means this class is never instantiated; only its nested classes are
   * used.
   */
  private RootCatalogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RootCatalogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.rootcatalog.RootCatalogViewModel";
    }
  }
}
