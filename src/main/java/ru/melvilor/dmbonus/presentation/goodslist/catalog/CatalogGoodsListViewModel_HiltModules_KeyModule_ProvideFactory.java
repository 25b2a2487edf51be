/*
 * Exposes the view model key string as a Provider<String>. It reads the key from KeyModule.provide
 * and throws a NullPointerException if that returns null. create always hands out the one shared
 * instance held in InstanceHolder.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog;

import java.util.Objects;

import javax.inject.Provider;

public final class CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CatalogGoodsListViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, and class
   * initialization is thread-safe, so exactly one factory is built.
   */
  public static final class InstanceHolder {
    private static final CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
