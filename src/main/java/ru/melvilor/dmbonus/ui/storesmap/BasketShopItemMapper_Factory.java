/*
 * Builds BasketShopItemMapper objects for dependency injection from two providers, one of
 * StoreTitleFormatter and one of ResourceProvider. create() only stores them in a new factory;
 * each get() reads both and hands the values to newInstance, which calls the mapper constructor.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class BasketShopItemMapper_Factory implements Factory<BasketShopItemMapper> {
  /**
   * Supplies the StoreTitleFormatter given as the mapper's first constructor argument;
   * resManagerProvider supplies the second.
   */
  private final Provider<StoreTitleFormatter> storeSubtypeMapperProvider;

  private final Provider<ResourceProvider> resManagerProvider;

  public BasketShopItemMapper_Factory(Provider<StoreTitleFormatter> storeSubtypeMapperProvider,
      Provider<ResourceProvider> resManagerProvider) {
    this.storeSubtypeMapperProvider = storeSubtypeMapperProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public BasketShopItemMapper get() {
    // Arguments are evaluated left to right, so if the first provider throws the second is never
    // read and no mapper is built.
    return newInstance(storeSubtypeMapperProvider.get(), resManagerProvider.get());
  }

  public static BasketShopItemMapper_Factory create(
      Provider<StoreTitleFormatter> storeSubtypeMapperProvider, Provider<ResourceProvider> resManagerProvider) {
    return new BasketShopItemMapper_Factory(storeSubtypeMapperProvider, resManagerProvider);
  }

  public static BasketShopItemMapper newInstance(StoreTitleFormatter storeSubtypeMapper,
      ResourceProvider resManager) {
    return new BasketShopItemMapper(storeSubtypeMapper, resManager);
  }
}
