/*
 * Holds the two module shapes Hilt uses to register RootCatalogExpressViewModel, one binding it as
 * a ViewModel and one supplying its String key.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress;

import androidx.lifecycle.ViewModel;

public final class RootCatalogExpressViewModel_HiltModules {
  private RootCatalogExpressViewModel_HiltModules() {
  }

  /**
   * The abstract binds method maps RootCatalogExpressViewModel to the ViewModel type and has no
   * body.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RootCatalogExpressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the view model's fully qualified class name.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress.RootCatalogExpressViewModel";
    }
  }
}
