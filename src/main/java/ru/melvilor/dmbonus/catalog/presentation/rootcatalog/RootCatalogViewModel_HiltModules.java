/*
 * Groups the view model's binding pieces: BindsModule declares binds, which takes a
 * RootCatalogViewModel and returns it as a ViewModel, and KeyModule returns the class's fully
 * qualified name as a string key.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import androidx.lifecycle.ViewModel;

public final class RootCatalogViewModel_HiltModules {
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
      return "ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel";
    }
  }
}
