/*
 * Holds two Hilt module shapes for FavoritesGoodsListViewModel. BindsModule declares the view
 * model as a ViewModel binding, and KeyModule provides its fully qualified class name as the
 * string key for lookup.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites;

import androidx.lifecycle.ViewModel;

public final class FavoritesGoodsListViewModel_HiltModules {
  private FavoritesGoodsListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FavoritesGoodsListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.goodslist.favorites.FavoritesGoodsListViewModel";
    }
  }
}
