/*
 * Supplies the string key of FavoritesGoodsListViewModel as a provider. get() and provide() both
 * go through KeyModule.provide() with a null check, and create() returns the one shared instance
 * kept in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites;

import java.util.Objects;

import javax.inject.Provider;

public final class FavoritesGoodsListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static FavoritesGoodsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FavoritesGoodsListViewModel_HiltModules.KeyModule.provide();
    // A null key fails here at once with a NullPointerException carrying this message, rather than
    // failing later at lookup.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final FavoritesGoodsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesGoodsListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
