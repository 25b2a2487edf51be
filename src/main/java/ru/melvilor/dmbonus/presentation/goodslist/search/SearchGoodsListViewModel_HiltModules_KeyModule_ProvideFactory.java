/*
 * Supplies KeyModule's string key through one shared, stateless Provider instance. get and the
 * static provide both return that key after a null check.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search;

import java.util.Objects;

import javax.inject.Provider;

public final class SearchGoodsListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SearchGoodsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SearchGoodsListViewModel_HiltModules.KeyModule.provide();
    // Turns a null key into an immediate NullPointerException with this message, so no null key is
    // returned.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The JVM creates INSTANCE only when create first reaches this holder class, and it creates it
   * exactly once.
   */
  public static final class InstanceHolder {
    private static final SearchGoodsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchGoodsListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
