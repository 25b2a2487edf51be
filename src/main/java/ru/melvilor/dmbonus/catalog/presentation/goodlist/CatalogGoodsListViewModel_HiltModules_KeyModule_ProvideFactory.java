/*
 * Supplies the CatalogGoodsListViewModel key string to Dagger through one shared, stateless
 * factory instance. Both get() and the static provide delegate to KeyModule.provide.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(CatalogGoodsListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single instance until create or getInstance first touches
   * it.
   */
  public static final class InstanceHolder {
    private static final CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CatalogGoodsListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
