/*
 * Holds two nested classes for RootCatalogExpressViewModel. BindsModule declares the view model as
 * a ViewModel, and KeyModule returns its fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress;

import androidx.lifecycle.ViewModel;

public final class RootCatalogExpressViewModel_HiltModules {
  /**
   * Never instantiated; only the nested classes are used.
   */
  private RootCatalogExpressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RootCatalogExpressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This literal is not derived from the class, so renaming or moving the view model leaves it
      // unchanged.
      return "ru.melvilor.dmbonus.presentation.rootcatalogexpress.RootCatalogExpressViewModel";
    }
  }
}
