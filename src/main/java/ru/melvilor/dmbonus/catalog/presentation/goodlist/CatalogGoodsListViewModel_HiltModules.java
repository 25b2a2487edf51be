/*
 * Holds the two Hilt module shapes for CatalogGoodsListViewModel: BindsModule exposes the view
 * model as a ViewModel, and KeyModule supplies the string key paired with it.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import androidx.lifecycle.ViewModel;

public final class CatalogGoodsListViewModel_HiltModules {
  private CatalogGoodsListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CatalogGoodsListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.catalog.presentation.goodlist.CatalogGoodsListViewModel";
    }
  }
}
