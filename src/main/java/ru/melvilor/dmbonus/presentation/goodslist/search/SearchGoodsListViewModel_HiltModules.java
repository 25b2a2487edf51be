/*
 * Groups two Hilt modules for SearchGoodsListViewModel. KeyModule returns the class's fully
 * qualified name as a string key. BindsModule declares the ViewModel binding.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search;

import androidx.lifecycle.ViewModel;

public final class SearchGoodsListViewModel_HiltModules {
  private SearchGoodsListViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.goodslist.search.SearchGoodsListViewModel";
    }
  }

  /**
   * The abstract binds method has no body; it only states that SearchGoodsListViewModel is
   * provided as a ViewModel.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchGoodsListViewModel vm);
  }
}
