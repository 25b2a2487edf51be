/*
 * Binds CatalogGoodsListViewModel as a ViewModel and pairs it with a string key naming that class.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog;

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
      // The string spells out the view model's fully qualified class name, so it must change if
      // the class moves or is renamed.
      return "ru.melvilor.dmbonus.presentation.goodslist.catalog.CatalogGoodsListViewModel";
    }
  }
}
